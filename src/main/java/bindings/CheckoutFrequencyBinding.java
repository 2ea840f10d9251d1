package bindings;

import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Holds the views of the subscription frequency sheet
 * (res/layout/bottom_sheet_dialog_checkout_fequency.xml), as the sheet looked them up.
 */
public final class CheckoutFrequencyBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final Button checkoutFrequencyBtnSelect;

    @NonNull
    public final ViewPager2 checkoutFrequencyVp2ViewPager;

    @NonNull
    public final Guideline guideline9;

    public CheckoutFrequencyBinding(@NonNull ConstraintLayout root, @NonNull Button checkoutFrequencyBtnSelect,
            @NonNull ViewPager2 checkoutFrequencyVp2ViewPager, @NonNull Guideline guideline9) {
        this.root = root;
        this.checkoutFrequencyBtnSelect = checkoutFrequencyBtnSelect;
        this.checkoutFrequencyVp2ViewPager = checkoutFrequencyVp2ViewPager;
        this.guideline9 = guideline9;
    }
}
