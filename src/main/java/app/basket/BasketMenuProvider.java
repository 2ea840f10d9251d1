/*
 * Adds the basket menu to its host and handles the favourites entry by opening the wish list
 * screen through the fragment's navigation controller.
 */
package app.basket;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.core.view.MenuProvider;
import androidx.navigation.fragment.NavHostFragment;

import cx.amber.checkout.FragmentBasketHome;

import uk.co.gemtv.checkout.R;

public final class BasketMenuProvider implements MenuProvider {
    public final FragmentBasketHome fragment;

    public BasketMenuProvider(FragmentBasketHome fragmentBasketHome) {
        this.fragment = fragmentBasketHome;
    }

    @Override
    public final boolean onMenuItemSelected(MenuItem menuItem) {
        FragmentBasketHome fragmentBasketHome = this.fragment;
        if (menuItem.getItemId() == R.id.basketmenu_favs) {
            // The action from basket home is tried first; if navigating with it throws, the wish
            // list destination is opened directly by its id instead.
            try {
                NavHostFragment.findNavController(fragmentBasketHome).navigate(R.id.action_fragmentBasketHome_to_fragmentBasketWishlist);
            } catch (Exception e) {
                NavHostFragment.findNavController(fragmentBasketHome).navigate(R.id.fragmentBasketWishlist);
            }
        }
        // True is returned only for the favourites entry; other items are left to other handlers.
        return menuItem.getItemId() == R.id.basketmenu_favs;
    }

    @Override
    public final void onCreateMenu(Menu menu, MenuInflater menuInflater) {
        // The menu is inflated each time the host builds its menu, and the selection handler
        // reacts only to the basketmenu_favs entry from it.
        menuInflater.inflate(R.menu.menu_basket, menu);
    }

    @Override
    public final void onPrepareMenu(Menu menu) {
    }

    @Override
    public final void onMenuClosed(Menu menu) {
    }
}
