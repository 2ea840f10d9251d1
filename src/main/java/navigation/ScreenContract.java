package navigation;

/**
 * Marker of the auction screens' base class (app.auctions.ui.BaseAuctionFragment); it declares nothing.
 */
public interface ScreenContract {
}
