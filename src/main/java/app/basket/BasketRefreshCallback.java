/*
 * Forwards swipe-to-refresh requests and date-of-birth challenge results to the basket view model
 * of the fragment it wraps. A refresh reloads either the basket or the wish list, chosen by kind.
 * A challenge result either starts checkout processing or shows a warning and returns to basket
 * home. Each role casts the same stored fragment to a different class, so an instance only serves
 * the role that matches the fragment it was built with; any other role throws ClassCastException.
 */
package app.basket;

import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentResultListener;
import androidx.navigation.fragment.NavHostFragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cx.amber.checkout.FragmentBasketHome;
import cx.amber.checkout.FragmentBasketProcessing;
import cx.amber.checkout.FragmentBasketWishlist;

import uk.co.gemtv.checkout.R;

public final class BasketRefreshCallback implements SwipeRefreshLayout.OnRefreshListener, FragmentResultListener
{
    public final Fragment fragment;
    public final int kind;

    public BasketRefreshCallback( final int kind, Fragment fragment )
    {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh()
    {
        // Kind 0 expects a basket home fragment and forces a basket reload; every other kind is
        // treated as the wish list.
        switch ( kind )
        {
            case 0:
                FragmentBasketHome tmp0_home = (FragmentBasketHome)fragment;
                tmp0_home.getBasketViewModel().getBasketItems( true );
                return;

            default:
                FragmentBasketWishlist tmp0_wishlist = (FragmentBasketWishlist)fragment;
                tmp0_wishlist.getBasketViewModel().fetchWishList( true );
                break;
        }
    }

    @Override
    public final void onFragmentResult( String s, Bundle bundle )
    {
        /* Result of the date of birth challenge */

        FragmentBasketProcessing tmp0 = (FragmentBasketProcessing)fragment;

        // A missing resultCode defaults to -2, so an absent result counts as a failed challenge,
        // just like any nonzero code.
        if ( ( bundle.getInt( "resultCode", -2 ) == 0 ) )
            tmp0.getBasketViewModel().startCheckoutProcessing( false );
        else
        {
            // Age verification requested and failed
            Toast.makeText( tmp0.requireContext(), R.string.age_verification_text, 0 ).show();
            // Popping to basket home with inclusive false keeps the home screen on the back stack
            // and removes everything above it.
            NavHostFragment.findNavController( tmp0 ).popBackStack( R.id.fragmentBasketHome, false );
        }
    }
}
