/*
 * Commits a wish-list change once its undo snackbar goes away without the undo action being
 * tapped. Action 0 asks the view model to remove the item. Any other action moves the item into
 * the basket, passing the wish list id from the last loaded basket response.
 */
package app.basket;

import com.google.android.material.snackbar.Snackbar;

import cx.amber.checkout.FragmentBasketWishlist;
import cx.amber.checkout.data.models.AmberBasketItem;
import cx.amber.checkout.data.models.ApiResponseGetBasket;
import cx.amber.checkout.data.models.viewmodels.BasketViewModel;

public final class BasketSnackbarCallback extends Snackbar.Callback
{
    public final FragmentBasketWishlist wishlist;
    public final AmberBasketItem item;
    public final int action;


    public BasketSnackbarCallback( FragmentBasketWishlist fragment, AmberBasketItem anItem, int action )
    {
        wishlist = fragment;
        item = anItem;
        this.action = action;
    }


    @Override // If either remove or move to basket are dismissed, then issue appropriate exchange to the server...
    public final void onDismissed( Snackbar snackbar, int dismissEvent )
    {
        // Both branches hand off to handleBarResult, which makes the per-action choice itself.
        switch ( action )
        {
            case 0:
                handleBarResult( snackbar, dismissEvent );
                return;
            default:
                handleBarResult( snackbar, dismissEvent );
                return;
        }
    }

    // Unless the bar was dismissed by its undo action, the pending change is sent to the server
    public final void handleBarResult( Snackbar snackbar, int event )
    {
        switch ( action )
        {
            case 0:
                // Dismiss event 1 is Snackbar.Callback.DISMISS_EVENT_ACTION, the undo button, so
                // swipe, timeout, manual and consecutive dismissals all commit the change.
                if ( event != 1 )
                    wishlist.getBasketViewModel().removeBasketItem( item );
                break;
            default:
                if ( event != 1 )
                {
                    BasketViewModel basketViewModel = wishlist.getBasketViewModel();
                    Object nullable = wishlist.getBasketViewModel().getBasketResponse().getValue();
                    // The basket response LiveData may not hold a value yet; in that case -1 is
                    // sent as the wish list id.
                    ApiResponseGetBasket basket = (ApiResponseGetBasket) nullable;
                    basketViewModel.moveWishListItemToBasket( item,
                                                              basket != null ? basket.getWishListId() : -1 );
                }
        }
    }
}
