/*
 * Adapts a function object into a LiveData observer, so a fragment can pass a lambda to observe.
 * Whatever the kind, onChanged ends by invoking the function with the new value unchanged. Kind
 * only selects which fragment class's static field is read first.
 */
package app.basket;

import androidx.lifecycle.Observer;

import cx.amber.checkout.FragmentBasketHome;
import cx.amber.checkout.FragmentBasketProcessing;
import cx.amber.checkout.FragmentBasketWishlist;
import cx.amber.checkout.FragmentDobChallenge;

public final class LiveDataObserver implements Observer
{
    /**
     * Kinds 0 to 4 read FragmentBasketHome, 5 and 6 FragmentBasketProcessing, 7 and 8
     * FragmentBasketWishlist, and any other value FragmentDobChallenge.
     */
    public final int kind;
    public final oh.l_2 function;


    public LiveDataObserver( int kind, oh.l_2 function )
    {
        this.kind = kind;
        this.function = function;
    }


    @Override
    public final void onChanged( Object tmp0 )
    {
        // Reading a static field initialises its class if that has not already happened; apart
        // from that, every branch behaves the same.
        switch ( kind )
        {
            case 0:
                vh.h_2[] kPropertyArr0 = FragmentBasketHome.viewBindingProperties;
                hb.a_2.l( "$tmp0", function );
                // The observed value is passed on as it is, including null if the LiveData holds
                // null.
                function.invoke( tmp0 );
                return;
            case 1:
                vh.h_2[] kPropertyArr1 = FragmentBasketHome.viewBindingProperties;
                hb.a_2.l( "$tmp0", function );
                function.invoke( tmp0 );
                return;
            case 2:
                vh.h_2[] kPropertyArr2 = FragmentBasketHome.viewBindingProperties;
                hb.a_2.l( "$tmp0", function );
                function.invoke( tmp0 );
                return;
            case 3:
                vh.h_2[] kPropertyArr3 = FragmentBasketHome.viewBindingProperties;
                hb.a_2.l( "$tmp0", function );
                function.invoke( tmp0 );
                return;
            case 4:
                vh.h_2[] kPropertyArr4 = FragmentBasketHome.viewBindingProperties;
                hb.a_2.l( "$tmp0", function );
                function.invoke( tmp0 );
                return;
            case 5:
                int i = FragmentBasketProcessing.defaultFlag;
                hb.a_2.l( "$tmp0", function );
                function.invoke( tmp0 );
                return;
            case 6:
                int i1 = FragmentBasketProcessing.defaultFlag;
                hb.a_2.l( "$tmp0", function );
                function.invoke( tmp0 );
                return;
            case 7:
                vh.h_2[] kPropertyArr5 = FragmentBasketWishlist.viewBindingProperties;
                hb.a_2.l( "$tmp0", function );
                function.invoke( tmp0 );
                return;
            case 8:
                vh.h_2[] kPropertyArr6 = FragmentBasketWishlist.viewBindingProperties;
                hb.a_2.l( "$tmp0", function );
                function.invoke( tmp0 );
                return;
            default:
                int i2 = FragmentDobChallenge.DEFAULT_INDEX;
                hb.a_2.l( "$tmp0", function );
                function.invoke( tmp0 );
        }
    }
}
