/*
 * When run, checks whether the basket swipe tutorial has already been done. If it has not, and the
 * basket list given at construction has items, it starts the tutorial's delayed slide-in as a
 * coroutine.
 */
package app.basket;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleKt;

import cx.amber.checkout.FragmentBasketHome;

import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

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
        // Starts the swipe tutorial once, and only for a non-empty basket
        if (!fragmentBasketHome.getBasketViewModel().getHasDoneBasketSwipeTutorial()) {
            List list = this.basketItems;
            if (!list.isEmpty()) {
                Lifecycle lifecycle = fragmentBasketHome.getViewLifecycleOwner().getLifecycle();
                // The coroutine runs in the view lifecycle's scope, so it is cancelled when the
                // fragment's view lifecycle is destroyed instead of outliving it.
                BuildersKt.launch(LifecycleKt.getCoroutineScope(lifecycle), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        (scope, continuation) -> DelayedSlideInJobKt.delayedSlideInJob(fragmentBasketHome, continuation));
            }
        }
    }
}
