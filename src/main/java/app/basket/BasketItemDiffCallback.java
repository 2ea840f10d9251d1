/*
 * Tells the list differ how to compare basket rows. Rows count as the same item when their basket
 * ids match. They count as unchanged when the split-pay flag and quantity match, so changes to
 * other fields alone do not rebind a row.
 */
package app.basket;

import androidx.recyclerview.widget.DiffUtil;

import cx.amber.checkout.data.models.AmberBasketItem;

public final class BasketItemDiffCallback
extends DiffUtil.ItemCallback {

    @Override
    public final boolean areItemsTheSame(Object oldEntry, Object newEntry) {
        // Both entries are cast without a check, so a list holding anything other than
        // AmberBasketItem throws ClassCastException here.
        AmberBasketItem oldItem = (AmberBasketItem) oldEntry;
        AmberBasketItem newItem = (AmberBasketItem) newEntry;
        return oldItem.getBasketId() == newItem.getBasketId();
    }

    @Override
    public final boolean areContentsTheSame(Object oldEntry, Object newEntry) {
        AmberBasketItem oldItem = (AmberBasketItem) oldEntry;
        AmberBasketItem newItem = (AmberBasketItem) newEntry;
        return oldItem.isSplitPaySelected() == newItem.isSplitPaySelected() &&
                oldItem.getQty() == newItem.getQty();
    }
}
