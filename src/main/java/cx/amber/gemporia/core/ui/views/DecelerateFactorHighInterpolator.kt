package cx.amber.gemporia.core.ui.views

import android.view.animation.Interpolator

/**
 * This interpolator provides an easing out transition.
 */
class DecelerateFactorHighInterpolator : Interpolator {
    override fun getInterpolation(input: Float): Float {
        // Computes 1 - (1 - t)^5. Example: t = 0.5 gives 0.96875. Ends stay at 0 and 1.
        return 1f - Math.pow(1.0 - input, (2 * 2 * 1.25).toDouble()).toFloat()
    }
}
