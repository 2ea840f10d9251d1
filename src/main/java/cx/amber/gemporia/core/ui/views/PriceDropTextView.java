/*
 * A text view that shows a formatted price and, when the price drops, counts down from the old
 * value to the new one over two seconds. animatePrice reads the currency symbol and culture from
 * the default shared preferences. It then either starts a value animator whose update listener
 * rewrites the text, or sets the final text at once and calls the completion callback. The last
 * requested price is kept in currentPrice, which is both the start value and the comparison value
 * for the next call.
 */
package cx.amber.gemporia.core.ui.views;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;
import androidx.preference.PreferenceManager;

import app.platform.PlatformHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import pricedrop.AnimationEndListener;
import pricedrop.PriceDropAnimator;

import uk.co.gemtv.R;


public final class PriceDropTextView extends AppCompatTextView {
    public static final int DEFAULT_VALUE = 0;

    public final float largeScale;
    public final float normalScale;
    public ValueAnimator priceAnimator;
    /**
     * Set to the target at the end of every animatePrice call, even while an animation is still
     * running toward it.
     */
    public float currentPrice = 0.0f;

    public PriceDropTextView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        setTypeface(ResourcesCompat.getFont(getContext(), R.font.fontfamily_montserrat), 1);
        largeScale = 1.25f;
        normalScale = 1.0f;

    }

    public final void setPriceText(String newText) {
        setText(newText);
    }

    public final void animatePrice(float newPrice, String defaultText, boolean animate, Function0<Unit> completionListener) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());


        // Both preferences fall back to the same default whether the lookup misses or yields null.
        String currencySymbol = prefs.getString(getContext().getString(R.string.spk_currency_symbol), "£");
        if (currencySymbol == null) {
            currencySymbol = "£";
        }

        String currencyCulture = prefs.getString(getContext().getString(R.string.spk_currency_culture), "en-GB");
        if (currencyCulture == null) {
            currencyCulture = "en-GB";
        }

        // Only a positive price lower than the last one animates; e.g. 50 to 30 animates, while 30
        // to 60 or a price of 0 takes the branch below.
        if (animate && newPrice < currentPrice && newPrice > 0.0f) {
            ValueAnimator valueAnimator = priceAnimator;

            if (valueAnimator != null) {
                // Cancels any running drop so that two animators never write the text at once.
                valueAnimator.cancel();
            }

            priceAnimator = ValueAnimator.ofFloat(this.currentPrice, newPrice);
            ValueAnimator valueAnimator1 = priceAnimator;


            if (valueAnimator1 != null) {
                valueAnimator1.setInterpolator(new DecelerateFactorHighInterpolator());
            }

            ValueAnimator valueAnimator2 = priceAnimator;

            if (valueAnimator2 != null) {
                valueAnimator2.setDuration(2000L);
            }

            ValueAnimator valueAnimator3 = priceAnimator;

            if (valueAnimator3 != null) {
                valueAnimator3.addUpdateListener(new PriceDropAnimator(this, currencySymbol, currencyCulture, defaultText));
            }

            Animator valueAnimator4 = priceAnimator;
            if (valueAnimator4 != null) {
                // In this branch, the completion callback is handed to the animator's listener
                // instead of being called directly.
                valueAnimator4.addListener(new AnimationEndListener(completionListener));
            }

            ValueAnimator valueAnimator5 = priceAnimator;
            if (valueAnimator5 != null) {
                valueAnimator5.start();
            }


        } else {
            String priceText;

            // A price of zero or below shows the caller's fallback text instead of a formatted
            // amount.
            if (newPrice > 0.0f) {
                priceText = PlatformHelper.formatCurrency(newPrice, currencySymbol, currencyCulture);
            } else {
                priceText = defaultText;
            }

            setText(priceText);
            // Called synchronously here, so the caller is notified before this method returns.
            completionListener.invoke();
        }

        this.currentPrice = newPrice;
    }

}
