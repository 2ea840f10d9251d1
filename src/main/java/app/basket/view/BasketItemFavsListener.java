/*
 * Switches a basket row between its default and expanded layouts. It animates the chosen
 * ConstraintSet onto the row root, then rebinds the same item without a layout reset. Expanding
 * turns swipe off for the row, and collapsing turns it back on.
 */
package app.basket.view;

import android.view.View;

import cx.amber.checkout.data.models.AmberBasketItem;

import app.ui.binding.BasketItemBinding;

import androidx.transition.TransitionManager;

/** Action 0 expands the item's extra options, any other value collapses them. */
public final class BasketItemFavsListener implements View.OnClickListener {
    /**
     * bind() passes 0 from the complete-the-look text and 1 from the close-more button.
     */
    public final int action;
    public final BasketItemViewHolder holder;
    public final AmberBasketItem item;

    public BasketItemFavsListener(BasketItemViewHolder basketItemViewHolder, AmberBasketItem amberBasketItem, int i) {
        this.action = i;
        this.holder = basketItemViewHolder;
        this.item = amberBasketItem;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        AmberBasketItem amberBasketItem = this.item;
        BasketItemViewHolder basketItemViewHolder = this.holder;
        switch (i) {
            case 0:
                basketItemViewHolder.swipeEnabled = false;
                BasketItemBinding basketItemBinding = basketItemViewHolder.viewBinding;
                TransitionManager.beginDelayedTransition(basketItemBinding.wlitemClRoot, null);
                basketItemViewHolder.moreConstraints.applyTo(basketItemBinding.wlitemClRoot);
                // false keeps bind() from reapplying the default constraints and so undoing the
                // expansion just applied.
                basketItemViewHolder.bind(amberBasketItem, false);
                return;
            default:
                basketItemViewHolder.swipeEnabled = true;
                BasketItemBinding basketItemBinding2 = basketItemViewHolder.viewBinding;
                TransitionManager.beginDelayedTransition(basketItemBinding2.wlitemClRoot, null);
                basketItemViewHolder.defaultConstraints.applyTo(basketItemBinding2.wlitemClRoot);
                basketItemViewHolder.bind(amberBasketItem, false);
                return;
        }
    }
}
