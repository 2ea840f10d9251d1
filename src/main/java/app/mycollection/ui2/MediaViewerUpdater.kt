/*
 * Feeds observed values into the media viewer's pager adapter. Mode 0 submits attachment lists to
 * the image differ and, for the first list only, moves the footer pager to the index passed in the
 * launching intent. Other modes submit a review to the video differ as a list of zero or one
 * element.
 */
package app.mycollection.ui2

import androidx.viewpager2.widget.ViewPager2
import cx.amber.gemporia.core.data.room.mycollection.entities.MyCollectionAttachment
import cx.amber.gemporia.core.data.room.mycollection.entities.MyCollectionProductReview2
import cx.amber.mycollection2.ActivityMyCollectionMediaViewer
import kotlin.jvm.internal.Lambda

/**
 * Observer lambda for [ActivityMyCollectionMediaViewer]; [mode] 0 handles the media list,
 * any other mode the product review.
 */
class MediaViewerUpdater(
    val viewer: ActivityMyCollectionMediaViewer,
    val mode: Int
) : Lambda<Unit>(1), Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                // The observed list is copied into a new ArrayList before it is submitted.
                viewer.pagerAdapter.imageDiffer.submitList(ArrayList((p1 as List<MyCollectionAttachment>)))
                // the start page is only applied for the first list
                if (!viewer.pendingPageChange) {
                    // The flag is set before the jump, so later emissions keep the user's current
                    // page. An offscreen limit of 3 keeps up to three pages on each side of the
                    // current page alive.
                    viewer.pendingPageChange = true
                    (viewer.binding!!.footer as ViewPager2).setCurrentItem(viewer.intent.getIntExtra("cx.amber.gemporia.mycollection.ActivityMyJewelleryMediaViewer.bkClickIndex", 0))
                    (viewer.binding!!.footer as ViewPager2).setOffscreenPageLimit(3)
                }
            }
            else -> {
                // A null review submits an empty list, so any previously shown video page is
                // cleared.
                val myCollectionProductReview = p1 as MyCollectionProductReview2?
                viewer.pagerAdapter.videoDiffer.submitList(
                    if (myCollectionProductReview == null) {
                        arrayListOf()
                    } else {
                        arrayListOf(myCollectionProductReview)
                    }
                )
            }
        }
    }
}
