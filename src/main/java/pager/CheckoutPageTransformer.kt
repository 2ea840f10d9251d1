package pager

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs
import kotlin.math.min

/**
 * Carousel of the frequency sheet: the pages next to the current one are pulled half a page in,
 * smaller and fainter, so they show on either side of it.
 */
class CheckoutPageTransformer : ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        val distance = min(abs(position), 1f)
        page.translationX = -position * page.width / 2f
        page.scaleX = 1f - 0.3f * distance
        page.scaleY = 1f - 0.3f * distance
        page.alpha = 1f - 0.5f * distance
        page.translationZ = -abs(position)
    }
}
