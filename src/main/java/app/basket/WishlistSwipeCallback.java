/*
 * Handles a swipe on a wish-list row by removing the row at once and offering undo. A swipe in
 * direction 4 (ItemTouchHelper LEFT) deletes the item, and direction 8 (RIGHT) moves it to the
 * basket. Both hide the row locally, queue a transaction marker in the view model, and show a
 * snackbar. The snackbar's undo action re-inserts the item, and its dismissal callback commits the
 * change. Any other direction does nothing.
 */
package app.basket;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;

import cx.amber.checkout.FragmentBasketWishlist;
import cx.amber.checkout.data.models.AmberBasketItem;

import java.util.ArrayList;
import java.util.List;

import uk.co.gemtv.checkout.R;

public final class WishlistSwipeCallback extends BasketSwipeCallback
{
    public final FragmentBasketWishlist wishlist;
    public final View view;


    public WishlistSwipeCallback( FragmentBasketWishlist fragment, View v, Context context )
    {
        super( context );
        wishlist = fragment;
        view = v;
    }


    @Override
    public final void onSwiped( RecyclerView.ViewHolder viewHolder, int swipeDir )
    {
        int pos = viewHolder.getBindingAdapterPosition();
        // The item is fetched before any list is edited so that undo can put it back.
        Object it = wishlist.getWishlistAdapter().differ.getCurrentList().get( pos );
        final AmberBasketItem rItem = (AmberBasketItem) it;

        WishlistAdapter wishlistAdapter = wishlist.getWishlistAdapter();
        List<AmberBasketItem> list = wishlistAdapter.differ.getCurrentList();

        ArrayList<AmberBasketItem> arrayList;
        // The differ's current list is read-only, so edits happen on a copy. That same copy is
        // given to the undo listener, which re-inserts the item into it.
        arrayList = new ArrayList<>( list );
        Snackbar snackbarMesg;

        switch ( swipeDir )
        {
            default:
                return;
            case 4:
                arrayList.remove( pos );
                wishlistAdapter.submitList(arrayList);
                // Visibility 0 is View.VISIBLE and 4 is INVISIBLE, so the empty-list label shows
                // only once the last row is gone.
                wishlist.getViewBinding().wishlistTvEmpty.setVisibility( arrayList.isEmpty() ? 0 : 4 );
                // The marker joins a prefix with the item's basket id; for example, basket id 42
                // gives kTransRemove-42.
                wishlist.getBasketViewModel().basketTransactionQueAdd( "kTransRemove-" + rItem.getBasketId() );
                snackbarMesg = Snackbar.make( view, R.string.item_removed, Snackbar.LENGTH_SHORT );
                WishlistUndoListener wishlistUndo = new WishlistUndoListener( arrayList, pos, rItem, wishlist, 0 );
                snackbarMesg.setAction( snackbarMesg.getContext().getText( R.string.undo_caps ), wishlistUndo );
                // The snackbar is stored on the fragment and shown through the fragment's getter,
                // so nothing is shown if that getter returns null.
                wishlist.setBasketSnackbar( snackbarMesg );
                snackbarMesg.addCallback( new BasketSnackbarCallback( wishlist, rItem, 0 ) );
                snackbarMesg = wishlist.getBasketSnackbar();
                if ( snackbarMesg == null )
                    return;
                snackbarMesg.show();
                break;

            case 8:

                arrayList.remove( pos );

                wishlistAdapter.submitList(arrayList);
                wishlist.getViewBinding().wishlistTvEmpty.setVisibility( arrayList.isEmpty() ? 0 : 4 );
                wishlist.getBasketViewModel().basketTransactionQueAdd( "kTransToBasket-" + rItem.getBasketId() );
                // This snackbar is anchored on the wish-list RecyclerView, while the removal
                // snackbar uses the view passed to the constructor.
                snackbarMesg = Snackbar.make( (View) wishlist.getViewBinding().wishlistRvItems, R.string.moved_to_basket, Snackbar.LENGTH_SHORT );
                WishlistUndoListener wishListUndo = new WishlistUndoListener( arrayList, pos, rItem, wishlist, 1 );
                snackbarMesg.setAction( snackbarMesg.getContext().getText( R.string.undo_caps ), wishListUndo );
                wishlist.setWishlistSnackbar( snackbarMesg );
                snackbarMesg.addCallback( new BasketSnackbarCallback( wishlist, rItem, 1 ) );
                snackbarMesg = wishlist.getWishlistSnackbar();
                if ( snackbarMesg == null )
                    return;

                snackbarMesg.show();
        }
    }
}
