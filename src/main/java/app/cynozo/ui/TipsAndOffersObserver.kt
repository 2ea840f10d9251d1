/*
 * Reacts to values for FragmentRecordingTipsAndOffers. Variant 0 shows the activity indicator
 * while the emitted Boolean is true and makes it INVISIBLE otherwise, which keeps its layout
 * space. Any other variant hands the value to CastHelper.failIfNotNull.
 */
package app.cynozo.ui

import android.view.View
import cx.amber.gemporia.app.cynozo.FragmentRecordingTipsAndOffers
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal class TipsAndOffersObserver(val fragment: FragmentRecordingTipsAndOffers, val variant: Int) : Lambda<Unit>(
    1
), Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (variant) {
            0 -> {
                val b = p1 as Boolean
                fragment.viewBinding.vreviewtipsPbActind.visibility =
                        when (b) {
                            true -> View.VISIBLE
                            else -> View.INVISIBLE
                        }
                return
            }
            else -> {
                CastHelper.failIfNotNull(p1)
                return
            }
        }
    }
}
