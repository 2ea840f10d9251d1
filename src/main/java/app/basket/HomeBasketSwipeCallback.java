package app.basket;

import android.content.Context;

import androidx.fragment.app.k1_2;
import androidx.recyclerview.widget.g2_2;

import app.basket.view.BasketItemAdapter;

import cx.amber.checkout.FragmentBasketHome;
import cx.amber.checkout.data.models.AmberBasketItem;

import java.util.ArrayList;
import java.util.List;

public final class HomeBasketSwipeCallback extends BasketSwipeCallback {

    public final FragmentBasketHome fragment;

    public HomeBasketSwipeCallback(FragmentBasketHome fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public final void h(g2_2 viewHolder, int direction) {
        FragmentBasketHome fragment = this.fragment;
        // Swipes are ignored until the swipe tutorial is done. The row gets no update here.
        if (!fragment.getBasketViewModel().getHasDoneBasketSwipeTutorial()) {
            return;
        }
        BasketItemAdapter basketAdapter = this.fragment.basketAdapter;
        // 4 is a swipe to the left, 8 a swipe to the right
        if (direction != 4) {
            if (direction == 8) {
                List currentList = basketAdapter.b();
                // Edits a copy, leaving the adapter's current list untouched.
                ArrayList newList = new ArrayList(currentList);
                int index = viewHolder.d();
                Object current =
                        basketAdapter.a.f.get(index);
                // The item is read by position before the row is removed from the copy.
                AmberBasketItem item = (AmberBasketItem)current;
                int newPos = viewHolder.d();
                newList.remove(newPos);
                BasketItemActionRunnable shifter =
                        new BasketItemActionRunnable(newPos, 0, fragment, item, newList);
                // The shortened list goes to the adapter together with a runnable holding the item
                // and its old position.
                basketAdapter.a.b(newList, shifter);
            }
        } else {
            // On a left swipe the copy is handed unchanged to RemoveItemCoroutine, launched on the
            // view lifecycle's scope.
            List currentList = basketAdapter.b();
            ArrayList newList = new ArrayList(currentList);
            int index = viewHolder.d();
            Object current =
                    basketAdapter.a.f.get(index);
            AmberBasketItem item = (AmberBasketItem)current;
            k1_2 vLOwner =
                    fragment.z();
            vLOwner.b();
            androidx.lifecycle.b0_2 lifecycle = vLOwner.z;
            ib.a_2.K(
                    n9.l0_2.s(lifecycle),
                    null,
                    new RemoveItemCoroutine(viewHolder, newList, fragment, item, null),
                    3);
        }
    }
}
