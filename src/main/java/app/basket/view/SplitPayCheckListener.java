/*
 * Forwards user changes of the split-pay checkbox to the basket view model, with the item's basket
 * id and the new checked state. Changes that happen while the holder is binding come from bind()
 * restoring the box's state and are dropped. So are changes that arrive when the adapter has no
 * callback.
 */
package app.basket.view;

import android.widget.CompoundButton;

import cx.amber.checkout.FragmentBasketHome;
import cx.amber.checkout.data.models.AmberBasketItem;

public final class SplitPayCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final BasketItemAdapter adapter;
    public final AmberBasketItem item;
    public final BasketItemViewHolder holder;

    public SplitPayCheckListener(BasketItemViewHolder basketItemViewHolder, BasketItemAdapter basketItemAdapter, AmberBasketItem amberBasketItem) {
        this.holder = basketItemViewHolder;
        this.adapter = basketItemAdapter;
        this.item = amberBasketItem;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        BasketItemViewHolder basketItemViewHolder = this.holder;
        BasketItemAdapter basketItemAdapter = this.adapter;
        AmberBasketItem amberBasketItem = this.item;
        // isBinding is true during bind(), where setChecked fires this listener without any user
        // action.
        if (!basketItemViewHolder.isBinding) {
            BasketCallback basketCallback = basketItemAdapter.callback;
            if (basketCallback != null) {
                ((FragmentBasketHome) basketCallback).getBasketViewModel().updateBasketItemSplitPay(amberBasketItem.getBasketId(), z);
            }
        }
    }
}
