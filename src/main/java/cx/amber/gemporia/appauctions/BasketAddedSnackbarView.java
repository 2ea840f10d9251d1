/*
 * Custom snackbar content whose layout holds a message text, a guideline, a round product image
 * and a second text. The constructor inflates that layout into this view and builds an
 * AddToBasketBinding, throwing if any required child is absent. show() then pops the content in
 * with a scale animation.
 */
package cx.amber.gemporia.appauctions;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import binding.AddToBasketBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import snackbar.SnackbarView;

import androidx.viewbinding.ViewBindings;

public final class BasketAddedSnackbarView extends ConstraintLayout implements SnackbarView {

    /**
     * Built once in the constructor; show() reads its oneTimeRadio and subscriptionGroup fields.
     */
    public final AddToBasketBinding binding;

    public BasketAddedSnackbarView(final Context context, final AttributeSet attributeSet) {

        // Passing 0 as defStyleAttr means no default style attribute is applied.
        super(context, attributeSet, 0);

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // With a parent given but attachToRoot false, the layout gets layout params generated from
        // this view. addView then makes it the single child.
        View rootView = layoutInflater.inflate(
                uk.co.gemtv.appauctions.R.layout.snackbar_added_to_basket_view,
                this,
                false);
        addView(rootView);

        // missingId is advanced before each lookup, so when the chain stops it names the first
        // absent child. For example, if the message and guideline exist but the product image does
        // not, the exception reports snabskt_iv_prodimage.
        int missingId = uk.co.gemtv.appauctions.R.id.alert_tv_message;
        TextView messageView = (TextView) ViewBindings.findChildViewById(
                rootView, uk.co.gemtv.appauctions.R.id.alert_tv_message);
        if (messageView != null) {
            missingId = uk.co.gemtv.appauctions.R.id.guideline8;
            // The guideline is only checked for presence and is not kept in the binding.
            if ((Guideline) ViewBindings.findChildViewById(rootView, uk.co.gemtv.appauctions.R.id.guideline8) != null) {
                ConstraintLayout layout = (ConstraintLayout) rootView;
                missingId = uk.co.gemtv.appauctions.R.id.snabskt_iv_prodimage;
                CircleImageView productImage = (CircleImageView) ViewBindings.findChildViewById(
                        rootView, uk.co.gemtv.appauctions.R.id.snabskt_iv_prodimage);
                if (productImage != null) {
                    missingId = uk.co.gemtv.appauctions.R.id.snabskt_tv_addedtobasket;
                    TextView addedView = (TextView) ViewBindings.findChildViewById(
                            rootView, uk.co.gemtv.appauctions.R.id.snabskt_tv_addedtobasket);
                    if (addedView != null) {
                        // The root layout is passed twice. The return skips the throw below, and
                        // this is the only path that assigns the final binding field.
                        this.binding = new AddToBasketBinding(layout, messageView, layout, productImage, addedView);
                        return;
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));

    }

    @Override
    public final void show() {

        AddToBasketBinding b = this.binding;

        // Keyframes 0, 1.2 and 1 make the container grow past full size and then settle. The text
        // only grows from 0 to 1.
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat((ConstraintLayout) b.oneTimeRadio, View.SCALE_X, 0f, 1.2f, 1f);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat((ConstraintLayout) b.oneTimeRadio, View.SCALE_Y, 0f, 1.2f, 1f);

        TextView textView = (TextView) b.subscriptionGroup;

        ObjectAnimator scaleXAnimator2 = ObjectAnimator.ofFloat(textView, View.SCALE_X, 0f, 1f);
        ObjectAnimator scaleYAnimator2 = ObjectAnimator.ofFloat(textView, View.SCALE_Y, 0f, 1f);

        AnimatorSet animatorSet = new AnimatorSet();
        // The interpolator and the 800 ms duration set on the AnimatorSet apply to all four
        // animators, which start together. The overshoot interpolator pushes each scale past its
        // end value before it returns.
        animatorSet.setInterpolator(new OvershootInterpolator());
        animatorSet.setDuration(800);

        animatorSet.playTogether(
                scaleXAnimator, scaleYAnimator,
                scaleXAnimator2, scaleYAnimator2
        );

        animatorSet.start();

    }

    @Override
    public final void hide() {

    }

}
