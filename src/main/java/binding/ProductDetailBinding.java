/*
 * Holds a product detail screen's views under a MotionLayout root: a frame, a nested
 * AddToBasketBinding, an image, a PriceDropTextView and seven TextView labels. All twelve arrive
 * through one constructor in fixed order, so swapping two TextView arguments compiles but puts
 * text in the wrong label.
 */
package binding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;

import cx.amber.gemporia.core.ui.views.PriceDropTextView;

public final class ProductDetailBinding {

    public final MotionLayout rootLayout;

    public final FrameLayout frame;

    /**
     * The purchase panel is a nested binding, so its button and radio group are read through
     * basketPanel rather than through fields of this class.
     */
    public final AddToBasketBinding basketPanel;

    public final ImageView image;

    public final TextView nameText;

    public final TextView priceText;

    public final TextView oldPriceText;

    public final PriceDropTextView priceDropText;

    public final TextView badgeText;

    public final TextView detailText;

    public final TextView extraText;

    public final TextView footerText;

    public ProductDetailBinding(MotionLayout rootLayout, FrameLayout frame, AddToBasketBinding basketPanel, ImageView image, TextView nameText, TextView priceText, TextView oldPriceText, PriceDropTextView priceDropText, TextView badgeText, TextView detailText, TextView extraText, TextView footerText) {

        this.rootLayout = rootLayout;
        this.frame = frame;
        this.basketPanel = basketPanel;
        this.image = image;
        this.nameText = nameText;
        this.priceText = priceText;
        this.oldPriceText = oldPriceText;
        this.priceDropText = priceDropText;
        this.badgeText = badgeText;
        this.detailText = detailText;
        this.extraText = extraText;
        this.footerText = footerText;
    }
}
