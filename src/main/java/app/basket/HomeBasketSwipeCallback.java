/*
 * Handles finished swipes on the home basket list, but acts only once the basket view model
 * reports the swipe tutorial done. A right swipe removes the row from a copy of the adapter's list
 * and submits that copy with a BasketItemActionRunnable, which ListAdapter runs once the new list
 * is committed. A left swipe launches removeItemCoroutine on the view lifecycle's coroutine scope,
 * so that work is cancelled if the lifecycle is destroyed.
 */
package app.basket;

import android.content.Context;

import androidx.lifecycle.LifecycleKt;
import androidx.recyclerview.widget.RecyclerView;

import app.basket.view.BasketItemAdapter;

import cx.amber.checkout.FragmentBasketHome;
import cx.amber.checkout.data.models.AmberBasketItem;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class HomeBasketSwipeCallback extends BasketSwipeCallback {

    public final FragmentBasketHome fragment;

    public HomeBasketSwipeCallback(FragmentBasketHome fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public final void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        FragmentBasketHome fragment = this.fragment;
        // Until the tutorial is done, swipes in every direction are ignored here and the list is
        // left untouched.
        if (!fragment.getBasketViewModel().getHasDoneBasketSwipeTutorial()) {
            return;
        }
        BasketItemAdapter basketAdapter = this.fragment.getBasketAdapter();
        // 4 is a swipe to the left, 8 a swipe to the right
        if (direction != 4) {
            if (direction == 8) {
                List currentList = basketAdapter.getCurrentList();
                // A fresh list instance is needed because submitList ignores a list identical to
                // the current one, so no diff would run.
                ArrayList newList = new ArrayList(currentList);
                int index = viewHolder.getBindingAdapterPosition();
                Object current =
                        basketAdapter.getCurrentList().get(index);
                AmberBasketItem item = (AmberBasketItem)current;
                int newPos = viewHolder.getBindingAdapterPosition();
                // Removing the row before submission lets the diff animate it out. The item and
                // its former position go to the runnable; for example, swiping the third row
                // passes 2 and a list one entry shorter.
                newList.remove(newPos);
                BasketItemActionRunnable shifter =
                        new BasketItemActionRunnable(newPos, 0, fragment, item, newList);
                basketAdapter.submitList(newList, shifter);
            }
        } else {
            List currentList = basketAdapter.getCurrentList();
            // Unlike the right swipe, this copy still holds the swiped item when it is handed to
            // the coroutine.
            ArrayList newList = new ArrayList(currentList);
            int index = viewHolder.getBindingAdapterPosition();
            Object current =
                    basketAdapter.getCurrentList().get(index);
            AmberBasketItem item = (AmberBasketItem)current;
            // The empty context leaves the scope's own dispatcher in charge, and onSwiped returns
            // without waiting for the coroutine to finish.
            BuildersKt.launch(
                    LifecycleKt.getCoroutineScope(fragment.getViewLifecycleOwner().getLifecycle()),
                    EmptyCoroutineContext.INSTANCE,
                    CoroutineStart.DEFAULT,
                    (scope, continuation) -> RemoveItemCoroutineKt.removeItemCoroutine(viewHolder, newList, fragment, item, continuation));
        }
    }
}
