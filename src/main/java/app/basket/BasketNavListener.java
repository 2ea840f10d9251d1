/*
 * On each navigation change, fetches a view model from the activity and hands it a field of the
 * new destination. The call is skipped when the activity returns null.
 */
package app.basket;

import android.os.Bundle;

import cx.amber.checkout.ActivityBasket;

import r1.e0_2;
import r1.i0_2;
import r1.s_2;

public final class BasketNavListener implements s_2 {

    public final ActivityBasket activity;

    public BasketNavListener(ActivityBasket activity) {
        this.activity = activity;
    }

    @Override
    public final void s(i0_2 controller,
                        e0_2 destination,
                        Bundle args) {
        ib.a_2 storeHomeViewModel = activity.Q();
        if (storeHomeViewModel != null) {
            storeHomeViewModel.e0(destination.z);
        }
    }
}
