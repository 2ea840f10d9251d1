/*
 * Handles a choice made in a dialog about one basket item. Choice 0 takes the item out of the
 * shown list at once, queues a removal transaction and shows a snackbar for it. Any other choice
 * is passed on as the item's new quantity. The dialog is dismissed after either branch.
 */
package app.basket;

import android.content.DialogInterface;

import com.google.android.material.snackbar.Snackbar;

import app.basket.view.BasketItemAdapter;

import cx.amber.checkout.FragmentBasketHome;
import cx.amber.checkout.data.models.AmberBasketItem;

import java.util.ArrayList;
import java.util.Iterator;

public final class BasketItemDialogListener implements DialogInterface.OnClickListener {
    public final AmberBasketItem basketItem;
    public final FragmentBasketHome fragment;

    public BasketItemDialogListener(FragmentBasketHome fragmentBasketHome, AmberBasketItem amberBasketItem) {
        this.fragment = fragmentBasketHome;
        this.basketItem = amberBasketItem;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        AmberBasketItem amberBasketItem;
        FragmentBasketHome fragmentBasketHome = this.fragment;
        AmberBasketItem clickedItem = this.basketItem;
        // Only 0 is the remove entry; every other value is used as the chosen quantity, so a
        // choice of 3 sets the quantity to 3.
        if (i == 0) {
            BasketItemAdapter basketItemAdapter = fragmentBasketHome.getBasketAdapter();
            // A fresh copy is edited and submitted, so the adapter's current list is never changed
            // in place.
            ArrayList<AmberBasketItem> arrayList = new ArrayList<>(basketItemAdapter.getCurrentList());
            Iterator it = basketItemAdapter.getCurrentList().iterator();
            // Position of the clicked item in the shown list, or -1 if it is not there
            int position = 0;
            // Items are matched by basket id rather than by instance; a match in the third row
            // leaves position at 2.
            while (true) {
                if (it.hasNext()) {
                    int nextPosition = position + 1;
                    if (((AmberBasketItem) it.next()).getBasketId() == clickedItem.getBasketId()) {
                        amberBasketItem = clickedItem;
                        break;
                    }
                    amberBasketItem = clickedItem;
                    position = nextPosition;
                } else {
                    amberBasketItem = clickedItem;
                    position = -1;
                    break;
                }
            }
            arrayList.remove(amberBasketItem);
            // Visibility 0 shows the empty view and 4 hides it while keeping its space, so the
            // view appears only once the last item is gone.
            fragmentBasketHome.getViewBinding().basketTvEmptyview.setVisibility(arrayList.isEmpty() ^ true ? 4 : 0);
            basketItemAdapter.submitList(arrayList);
            // An item with basket id 42 queues the key "kTransRemove-42".
            fragmentBasketHome.getBasketViewModel().basketTransactionQueAdd("kTransRemove-" + amberBasketItem.getBasketId());
            Snackbar snackbar = fragmentBasketHome.showItemRemovedSnackbar(arrayList, amberBasketItem, position);
            fragmentBasketHome.setBasketSnackbar(snackbar);
            snackbar.show();
        } else {
            // A new quantity goes to the server at once; a removal waits for its snackbar, so it
            // can still be undone.
            fragmentBasketHome.getBasketViewModel().updateBasketItemQty(clickedItem, i);
        }
        dialogInterface.dismiss();
    }
}
