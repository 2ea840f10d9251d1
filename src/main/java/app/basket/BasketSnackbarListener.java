/*
 * Sends a basket change to the view model once a snackbar shown for a basket item goes away. The
 * action type fixed at construction decides whether the item is moved to the wish list or removed.
 * The change is sent only when the snackbar was not closed by tapping its action.
 */
package app.basket;

import com.google.android.material.snackbar.Snackbar;

import cx.amber.checkout.FragmentBasketHome;
import cx.amber.checkout.data.models.AmberBasketItem;
import cx.amber.checkout.data.models.ApiResponseGetBasket;
import cx.amber.checkout.data.models.viewmodels.BasketViewModel;

public final class BasketSnackbarListener extends Snackbar.Callback {
    public final int actionType;
    public final AmberBasketItem basketItem;
    public final FragmentBasketHome fragment;

    public BasketSnackbarListener(FragmentBasketHome fragmentBasketHome, AmberBasketItem amberBasketItem, int i) {
        this.actionType = i;
        this.fragment = fragmentBasketHome;
        this.basketItem = amberBasketItem;
    }

    @Override
    public final void onDismissed(Snackbar transientBottomBar, int event) {
        // Both branches pass the same arguments to onSnackbarDismissed, which does the real split
        // by action type.
        switch (this.actionType) {
            case 0:
                onSnackbarDismissed(transientBottomBar, event);
                return;
            default:
                onSnackbarDismissed(transientBottomBar, event);
                return;
        }
    }

    // Action type 0 moves the item to the wish list, any other removes it from the basket
    public final void onSnackbarDismissed(Snackbar transientBottomBar, int event) {
        int actionType = this.actionType;
        AmberBasketItem basketItem = this.basketItem;
        FragmentBasketHome fragment = this.fragment;
        switch (actionType) {
            case 0:
                // Event 1 is Snackbar's dismissal by action tap, so tapping the action drops the
                // move; timeouts, swipes and other dismissals let it go ahead.
                if (event != 1) {
                    BasketViewModel basketViewModel = fragment.getBasketViewModel();
                    // The wish list id comes from the last basket response held by the view model;
                    // if none has been loaded yet, -1 is sent.
                    ApiResponseGetBasket basket = (ApiResponseGetBasket) fragment.getBasketViewModel().getBasketResponse().getValue();
                    basketViewModel.moveBasketItemToWishList(basketItem, basket != null ? basket.getWishListId() : -1);
                }
                return;
            default:
                if (event != 1) {
                    fragment.getBasketViewModel().removeBasketItem(basketItem);
                }
                return;
        }
    }
}
