/*
 * Builds a ConstraintSet from one of six layout resources chosen by kind, covering landscape and
 * portrait with a main, small or absent video area.
 */
package app.auctions.ui

import androidx.constraintlayout.widget.ConstraintSet
import cx.amber.gemporia.appauctions.ActivityLiveAuctions2

import uk.co.gemtv.appauctions.R

internal class LiveAuctionLayoutProvider(private val activity: ActivityLiveAuctions2, private val kind: Int) : Function0<ConstraintSet> {
    override fun invoke(): ConstraintSet {
        // Codes 0 to 2 are landscape and 3 to 5 portrait; any code above 4 or below 0 falls
        // through to the portrait small-video set.
        fun createLayoutSet()=(when (kind) {
            0 -> {
                // Each call clones into a new ConstraintSet, so callers never share one instance.
                ConstraintSet().apply { clone(activity, R.layout.conset_auctions_landscape_main_video) }
            }
            1 -> {
                ConstraintSet().apply { clone(activity, R.layout.conset_auctions_landscape_no_video) }
            }
            2 -> {
                ConstraintSet().apply { clone(activity, R.layout.conset_auctions_landscape_small_video) }
            }
            3 -> {
                ConstraintSet().apply { clone(activity, R.layout.conset_auctions_portrait_main_video) }
            }
            4 -> {
                ConstraintSet().apply { clone(activity, R.layout.conset_auctions_portrait_no_video) }
            }
            else -> {
                ConstraintSet().apply { clone(activity, R.layout.conset_auctions_portrait_small_video) }
            }
        })
        return createLayoutSet()
    }
}
