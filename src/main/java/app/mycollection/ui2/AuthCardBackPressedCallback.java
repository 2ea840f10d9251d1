/*
 * Handles back presses for the auth card screen by animating its `ViewPager2` back to page 0. The
 * callback is created disabled, so it acts only after something enables it. While enabled it
 * consumes every back press, even when the pager is already on page 0.
 */
package app.mycollection.ui2;

import kotlin.jvm.internal.Intrinsics;

import androidx.activity.OnBackPressedCallback;
import androidx.viewpager2.widget.ViewPager2;

import app.binding.CardPageBinding;
import cx.amber.mycollection2.ActivityMyCollectionAuthCard;

public final class AuthCardBackPressedCallback extends OnBackPressedCallback {
    public final ActivityMyCollectionAuthCard card;

    public AuthCardBackPressedCallback(ActivityMyCollectionAuthCard act) {
        // Passing false registers the callback disabled, so back presses go to other handlers
        // until `setEnabled(true)` is called.
        super(false);
        this.card = act;
    }

    @Override
    public final void handleOnBackPressed() {
        ActivityMyCollectionAuthCard activityMyCollectionAuthCard = this.card;
        CardPageBinding cardPageBinding = activityMyCollectionAuthCard.binding;
        // The binding must be non-null here, so the callback must not fire before the binding is
        // set or after it is cleared.
        Intrinsics.checkNotNull(cardPageBinding);
        // Return to the first page before leaving
        if (((ViewPager2) cardPageBinding.pager).getCurrentItem() != 0) {
            CardPageBinding cardPageBinding2 = activityMyCollectionAuthCard.binding;
            Intrinsics.checkNotNull(cardPageBinding2);
            ((ViewPager2) cardPageBinding2.pager).setCurrentItem(0, true);
        }
    }
}
