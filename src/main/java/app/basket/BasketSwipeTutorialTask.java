package app.basket;

import androidx.fragment.app.k1_2;

import cx.amber.checkout.FragmentBasketHome;

import java.util.List;

/**
 * When run, decides whether to slide in the swipe tutorial for the basket items it was given.
 */
public final class BasketSwipeTutorialTask implements Runnable {
    public final List basketItems;
    public final FragmentBasketHome fragment;

    public BasketSwipeTutorialTask(FragmentBasketHome fragmentBasketHome, List list) {
        this.fragment = fragmentBasketHome;
        this.basketItems = list;
    }

    @Override
    public final void run() {
        FragmentBasketHome fragmentBasketHome = this.fragment;
        hb.a_2.l("this$0", fragmentBasketHome);
        // Starts the swipe tutorial once, and only for a non-empty basket
        if (!fragmentBasketHome.getBasketViewModel().getHasDoneBasketSwipeTutorial()) {
            List list = this.basketItems;
            hb.a_2.k("basketItems", list);
            if (!list.isEmpty()) {
                k1_2 viewLifecycleOwner = fragmentBasketHome.z();
                viewLifecycleOwner.b();
                androidx.lifecycle.b0_2 lifecycle = viewLifecycleOwner.z;
                hb.a_2.k("viewLifecycleOwner.lifecycle", lifecycle);
                // The job runs in a scope taken from the view lifecycle, not the fragment's own
                // lifecycle.
                ib.a_2.K(n9.l0_2.s(lifecycle), null, new DelayedSlideInJob(fragmentBasketHome, null), 3);
            }
        }
    }
}
