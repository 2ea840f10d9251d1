package app.basket;

import android.view.View;

import cx.amber.checkout.FragmentBasketWishlist;
import cx.amber.checkout.data.models.AmberBasketItem;

import java.util.ArrayList;

/**
 * Undo action of a wish list snackbar. It puts the swiped item back at its old position and
 * resubmits the list.
 */
public final class WishlistUndoListener implements View.OnClickListener
{
    public final int mode;
    public final ArrayList<AmberBasketItem> allItems;
    public final int position;
    public final AmberBasketItem rItem;
    public final FragmentBasketWishlist wishlist;

    public WishlistUndoListener( ArrayList<AmberBasketItem> items, int pos, AmberBasketItem item, FragmentBasketWishlist fragment, int mode )
    {
        this.mode = mode;
        allItems = items;
        position = pos;
        rItem = item;
        wishlist = fragment;
    }


    @Override // an override of the onClick callback to handle undo events (pos - the position in BasketList held against passed Snackbar)
    public final void onClick( View v )
    {
        // allItems is the list the swipe removed from, so inserting here restores the old order;
        // position must not exceed its size.
        allItems.add( position, rItem );
        if ( mode == 0 )
        {
            // WishlistAdapter.submitList copies the list again, so both modes leave the differ
            // holding a new instance.
            final ArrayList<AmberBasketItem> list = new ArrayList<>( allItems );
            wishlist.getWishlistAdapter().submitList( list );
        }
        else
            wishlist.getWishlistAdapter().submitList( allItems );

        // onUndo... position 1) = 0 (top of list) or position 2) = size-1 (bottom of list)... we...
        if ( position == 0 ) // Position is top of list, so scroll there
            wishlist.getViewBinding().wishlistRvItems.scrollToPosition( 0 );
        else if ( position == allItems.size() - 1 ) // Position is bottom of list, so scroll there
            wishlist.getViewBinding().wishlistRvItems.scrollToPosition( allItems.size() - 1 );
    }
}
