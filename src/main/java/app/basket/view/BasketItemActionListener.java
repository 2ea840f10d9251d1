/*
 * Handles clicks on the controls of one basket row, according to the action code given when bind()
 * attaches it. Each branch reaches the screen through the adapter's shared callback, cast to
 * FragmentBasketHome, and does nothing when that callback is null. Code 0 builds and shows a
 * single-choice quantity dialog. Code 1 replaces any frequency sheet stored on the fragment with a
 * new one. Any other code asks the basket view model to clear the item's subscription frequency.
 */
package app.basket.view;

import android.app.Dialog;
import android.view.View;

import cx.amber.checkout.FragmentBasketHome;
import cx.amber.checkout.data.models.AmberBasketItem;

import androidx.appcompat.app.AlertDialog;

import app.checkout.CheckoutFrequencySheet;

import app.basket.BasketFrequencyListener;
import app.basket.BasketItemDialogListener;

import uk.co.gemtv.checkout.R;

import java.util.ArrayList;

/**
 * Action 0 opens the quantity picker, 1 the subscription frequency sheet,
 * any other value switches the item back to a one-time purchase.
 */
public final class BasketItemActionListener implements View.OnClickListener {
    /**
     * Set by BasketItemViewHolder.bind(): 0 for the row root, 1 for the subscribe radio button and
     * 2 for the one-time radio button, which falls to the default branch.
     */
    public final int action;
    public final BasketItemAdapter adapter;
    public final AmberBasketItem item;

    public BasketItemActionListener(BasketItemAdapter basketItemAdapter, AmberBasketItem amberBasketItem, int i) {
        this.action = i;
        this.adapter = basketItemAdapter;
        this.item = amberBasketItem;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        AmberBasketItem amberBasketItem = this.item;
        BasketItemAdapter basketItemAdapter = this.adapter;
        switch (i) {
            case 0:
                BasketCallback basketCallback = basketItemAdapter.callback;
                if (basketCallback != null) {
                    // The cast throws ClassCastException if the adapter was built with any other
                    // BasketCallback implementation; the same holds in the other two branches.
                    FragmentBasketHome fragmentBasketHome = (FragmentBasketHome) basketCallback;
                    // Index 0 removes the item, index n sets the quantity to n.
                    ArrayList arrayList = new ArrayList();
                    arrayList.add(fragmentBasketHome.requireContext().getString(R.string.remove_item));
                    // When maxQty is zero or negative, the dialog offers only the remove entry.
                    // For example, maxQty 3 gives the entries remove, "1", "2", "3".
                    if (amberBasketItem.getMaxQty() > 0) {
                        int maxQty = amberBasketItem.getMaxQty();
                        int option = 1;
                        // This check always passes inside the maxQty > 0 block, and the loop
                        // appends the numbers 1 through maxQty inclusive, stopping on equality.
                        if (1 <= maxQty) {
                            while (true) {
                                arrayList.add(String.valueOf(option));
                                if (option == maxQty) {
                                    break;
                                }
                                option++;
                            }
                        }
                    }
                    AlertDialog.Builder builder = new AlertDialog.Builder(fragmentBasketHome.requireContext());
                    builder.setTitle(R.string.select_qty);
                    CharSequence[] charSequenceArr = (CharSequence[]) arrayList.toArray(new String[0]);
                    // The current quantity doubles as the preselected index because entry n is the
                    // quantity n; for example, qty 2 checks "2".
                    int qty = amberBasketItem.getQty();
                    // The listener gets the fragment and the item, so it handles the chosen index
                    // with the fragment.
                    BasketItemDialogListener basketItemDialogListener = new BasketItemDialogListener(fragmentBasketHome, amberBasketItem);
                    builder.setSingleChoiceItems(charSequenceArr, qty, basketItemDialogListener);
                    Dialog create = builder.create();
                    create.show();
                    return;
                }
                return;
            case 1:
                BasketCallback basketCallback2 = basketItemAdapter.callback;
                if (basketCallback2 != null) {
                    FragmentBasketHome fragmentBasketHome2 = (FragmentBasketHome) basketCallback2;
                    // Any sheet already stored on the fragment is dismissed before the field is
                    // overwritten below.
                    CheckoutFrequencySheet bottomSheetBase = fragmentBasketHome2.itemSwipeHelper;
                    if (bottomSheetBase != null) {
                        bottomSheetBase.dismiss();
                    }
                    int defaultIndex = CheckoutFrequencySheet.DEFAULT_INDEX;
                    Integer subscriptionFrequencyOptionId = amberBasketItem.getSubscriptionFrequencyOptionId();
                    // An item with no frequency of its own starts the sheet at the frequency
                    // option id held by the fragment's wishlist view model.
                    int intValue = subscriptionFrequencyOptionId != null ? subscriptionFrequencyOptionId.intValue() : fragmentBasketHome2.getWishlistViewModel().frequencyOptionId;
                    CheckoutFrequencySheet frequencySheet = CheckoutFrequencySheet.newInstance(intValue, amberBasketItem.getBasketId());
                    // Storing the sheet on the fragment is what lets the next click in this branch
                    // dismiss it above before a second sheet is shown.
                    fragmentBasketHome2.itemSwipeHelper = frequencySheet;
                    frequencySheet.show(fragmentBasketHome2.getChildFragmentManager(), null);
                    // The listener is attached after show() by reading back the field just
                    // assigned, so the sheet is already showing when it gets its listener.
                    CheckoutFrequencySheet checkoutFrequencySheet = fragmentBasketHome2.itemSwipeHelper;
                    if (checkoutFrequencySheet != null) {
                        checkoutFrequencySheet.setListener(new BasketFrequencyListener(fragmentBasketHome2));
                        return;
                    }
                    return;
                }
                return;
            default:
                BasketCallback basketCallback3 = basketItemAdapter.callback;
                if (basketCallback3 != null) {
                    ((FragmentBasketHome) basketCallback3).getBasketViewModel().updateSubscriptionFrequency(null, amberBasketItem.getBasketId());
                    return;
                }
                return;
        }
    }
}
