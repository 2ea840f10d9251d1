package pricedrop

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/**
 * Calls [completion] when the price animation ends (also when it is cancelled).
 */
class AnimationEndListener(private val completion: () -> Unit) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        completion()
    }
}
