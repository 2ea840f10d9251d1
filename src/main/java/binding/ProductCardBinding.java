/*
 * Holds a product card's root, divider, title, subtitle, price and loadingBar views. Two
 * constructors fill the same fields from different argument orders: one gives loadingBar a
 * TextView, the other a ProgressBar. Code reading loadingBar therefore gets only a View and must
 * not assume which kind it is.
 */
package binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ProductCardBinding {

    public final ConstraintLayout rootView;

    public final View divider;

    public final TextView priceText;

    public final TextView titleText;

    public final TextView subtitleText;

    public final View loadingBar;

    public ProductCardBinding(ConstraintLayout constraintLayout, View divider, TextView titleText, TextView subtitleText, TextView priceText, TextView footerText, int variant) {

        rootView = constraintLayout;
        this.divider = divider;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        loadingBar = footerText;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Here the progress bar comes before the divider, the reverse of the other constructor, and
     * the three text labels follow in title, subtitle, price order.
     */
    public ProductCardBinding(ConstraintLayout constraintLayout, ProgressBar progressBar, View view, TextView titleText, TextView subtitleText, TextView priceText) {

        rootView = constraintLayout;
        loadingBar = progressBar;
        divider = view;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
    }
}
