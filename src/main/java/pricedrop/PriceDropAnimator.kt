/*
 * Updates a price text on each animation frame. It shows the animated value as currency, or
 * strValue when that value isn't a positive Float, and rescales the text.
 */
package pricedrop

import android.animation.ValueAnimator
import app.platform.PlatformHelper
import cx.amber.gemporia.core.ui.views.PriceDropTextView

class PriceDropAnimator(
    private val textView: PriceDropTextView,
    private val currencySymbol: String,
    private val currencyCulture: String,
    private val strValue: String
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        textView.text = if ((animation.animatedValue as? Float ?: 0f) > 0f)
            PlatformHelper.formatCurrency(animation.animatedValue as Float, currencySymbol, currencyCulture)
        else
            strValue
        val value = 1.0f - animation.animatedFraction
        // Scale runs from 1 + (largeScale - normalScale) down to 1.0. For example, with largeScale
        // 1.5 and normalScale 1.0, the halfway point gives 1.25.
        textView.scaleX = value * (textView.largeScale - textView.normalScale) + 1.0f
        textView.scaleY = value * (textView.largeScale - textView.normalScale) + 1.0f
    }
}
