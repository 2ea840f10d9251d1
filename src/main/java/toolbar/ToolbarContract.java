package toolbar;

/**
 * Marker of the auction screens' base class (app.auctions.ui.BaseAuctionFragment); it declares nothing.
 */
public interface ToolbarContract {
}
