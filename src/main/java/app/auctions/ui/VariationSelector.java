package app.auctions.ui;

import app.auctions.event.AuctionAnimationEvent;
import app.auctions.model.VariationDetails;
import app.auctions.viewmodel.AuctionViewModel;

import cx.amber.gemporia.core.data.network.models.AmberProductVariation;

/**
 * Turns a chosen variation plus the stored selection details into an animation event.
 */
public final class VariationSelector {

    public final AuctionBaseActivity owner;
    public final VariationDetails selection;

    public VariationSelector(AuctionBaseActivity owner, VariationDetails selection) {
        this.owner = owner;
        this.selection = selection;
    }

    public final void postSelection(AmberProductVariation variation, String selectedVariationId) {
        AuctionViewModel vm = this.owner.getAuctionViewModel();
        // A missing price becomes 0.0 and a missing title an empty string. Image URL and channel
        // pass through unchanged.
        AuctionAnimationEvent event = new AuctionAnimationEvent(
                variation.getAuctionId(),
                variation.getProductDetailId(),
                this.selection.productId,
                selectedVariationId,
                this.selection.price != null ? this.selection.price : 0.0,
                this.selection.quantity,
                this.selection.title != null ? this.selection.title : "",
                this.selection.imageUrl,
                this.selection.channelId
        );
        vm.animationEvents.k(event);
    }
}
