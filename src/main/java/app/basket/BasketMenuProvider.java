package app.basket;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import cx.amber.checkout.FragmentBasketHome;

import uk.co.gemtv.checkout.R;

public final class BasketMenuProvider implements s0.u_2 {
    public final FragmentBasketHome fragment;

    public BasketMenuProvider(FragmentBasketHome fragmentBasketHome) {
        this.fragment = fragmentBasketHome;
    }

    @Override
    public final boolean a(MenuItem menuItem) {
        FragmentBasketHome fragmentBasketHome = this.fragment;
        hb.a_2.l("menuItem", menuItem);
        if (menuItem.getItemId() == R.id.basketmenu_favs) {
            try {
                // If navigating by the action fails, the wish list destination is opened by its id
                // instead.
                wi.g_2.v(fragmentBasketHome).k(R.id.action_fragmentBasketHome_to_fragmentBasketWishlist, null, null, null);
            } catch (Exception e) {
                wi.g_2.v(fragmentBasketHome).k(R.id.fragmentBasketWishlist, null, null, null);
            }
        }
        // True is returned for every item, including ones other than the favourites entry.
        return true;
    }

    @Override
    public final void c(Menu menu, MenuInflater menuInflater) {
        hb.a_2.l("menu", menu);
        hb.a_2.l("menuInflater", menuInflater);
        menuInflater.inflate(R.menu.menu_basket, menu);
    }

    @Override
    public final void b(Menu menu) {
    }

    @Override
    public final void d(Menu menu) {
    }
}
