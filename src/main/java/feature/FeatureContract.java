package feature;

/**
 * Marker of the auction screens' base class (app.auctions.ui.BaseAuctionFragment); it declares nothing.
 */
public interface FeatureContract {
}
