package app.auctions.ui;

import app.auctions.event.AuctionAnimationEvent;
import variations.VariationSelectorData;
import viewmodel.AuctionViewModel;

import cx.amber.gemporia.core.data.network.models.AmberProductVariation;

/**
 * Turns a chosen variation plus the stored selection details into the pending buy tap.
 */
public final class VariationSelector {

    public final AuctionBaseActivity owner;
    public final VariationSelectorData selection;

    public VariationSelector(AuctionBaseActivity owner, VariationSelectorData selection) {
        this.owner = owner;
        this.selection = selection;
    }

    public final void postSelection(AmberProductVariation variation, String selectedVariationId) {
        AuctionViewModel vm = this.owner.getAuctionViewModel();
        // The chosen variation's auction goes on with the stored tap; a missing price becomes 0.0.
        AuctionAnimationEvent event = new AuctionAnimationEvent(
                variation.getAuctionId(),
                variation.getProductDetailId(),
                this.selection.getProductCode(),
                this.selection.getProductTitle(),
                this.selection.getPrice() != null ? this.selection.getPrice() : 0.0,
                this.selection.getClickType(),
                this.selection.getUrl(),
                this.selection.getClickOrigin(),
                this.selection.getQuantity()
        );
        vm.getPendingClick().setValue(event);
    }
}
