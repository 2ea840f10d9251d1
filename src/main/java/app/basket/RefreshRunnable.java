/*
 * When run, asks the home fragment's basket view model to reload basket items with the flag set to
 * true, the same call a swipe refresh makes.
 */
package app.basket;

import cx.amber.checkout.FragmentBasketHome;

public final class RefreshRunnable implements Runnable
{
    public final FragmentBasketHome home;

    public RefreshRunnable( FragmentBasketHome fragment )
    {
        home = fragment;
    }


    @Override
    public final void run()
    {
        vh.h_2[] kPropertyArr = FragmentBasketHome.viewBindingProperties;
        hb.a_2.l( "this$0", home );
        home.getBasketViewModel().getBasketItems(true);
    }
}
