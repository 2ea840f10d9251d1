package app.basket;

import cx.amber.checkout.FragmentBasketWishlist;
import cx.amber.checkout.data.models.AmberBasketItem;
import cx.amber.checkout.data.models.ApiResponseGetBasket;
import cx.amber.checkout.data.models.viewmodels.BasketViewModel;

/**
 * Sends the server request for a wish list swipe once its snackbar goes away. Action 0 removes the
 * item; any other value moves it to the basket.
 */
public final class BasketSnackbarCallback extends f9.i_2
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
    public final void a( int dismissEvent, Object snackbar )
    {
        // Both branches make the same call; handleBarResult tells the actions apart.
        switch ( action )
        {
            case 0:
                handleBarResult( (f9.n_2) snackbar, dismissEvent );
                return;
            default:
                handleBarResult( (f9.n_2) snackbar, dismissEvent );
                return;
        }
    }

    // Unless the bar was dismissed by its undo action, the pending change is sent to the server
    public final void handleBarResult( f9.n_2 snackbar, int event )
    {
        switch ( action )
        {
            case 0:
                hb.a_2.l( "transientBottomBar", snackbar );
                if ( event != 1 )
                    wishlist.getBasketViewModel().removeBasketItem( item );
                break;
            default:
                hb.a_2.l( "transientBottomBar", snackbar );
                if ( event != 1 )
                {
                    BasketViewModel basketViewModel = wishlist.getBasketViewModel();
                    // With no basket response loaded yet, -1 is sent as the wish list id.
                    Object nullable = wishlist.getBasketViewModel().getBasketResponse().d();
                    ApiResponseGetBasket basket = (ApiResponseGetBasket) nullable;
                    basketViewModel.moveWishListItemToBasket( item,
                                                              basket != null ? basket.getWishListId() : -1 );
                }
        }
    }
}
