package cx.amber.gemporia.whatsnew

import android.app.Activity
import android.os.Looper
import android.widget.TextView
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import cx.amber.gemporia.core.AppNavUtil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uk.co.gemtv.R

/** What's new, opened by name as AppNavUtil opens it: the release notes, newest first in view, and the build seen. */
@RunWith(RobolectricTestRunner::class)
class ActivityWhatsNewTest {
    @Test
    fun showsTheReleaseNotesAndStoresTheBuildSeen() {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        AppNavUtil.launchWhatsNew(from)
        val started = shadowOf(from).nextStartedActivity
        assertEquals("cx.amber.gemporia.whatsnew.ActivityWhatsNew", started.component?.className)

        val activity = Robolectric.buildActivity(ActivityWhatsNew::class.java, started).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val pager = activity.requireViewById<ViewPager2>(R.id.whatsnew_vp_pager)
        assertEquals(5, pager.adapter?.itemCount)
        assertEquals(4, pager.currentItem)
        assertEquals("Welcome to v7.3", activity.requireViewById<TextView>(R.id.whatsnew_tv_versiontitle).text.toString())
        val points = activity.requireViewById<RecyclerView>(R.id.whatsnew_rv_newpoints)
        assertEquals(4, points.adapter?.itemCount)
        // the points' HTML shows as text
        val first = points.findViewHolderForAdapterPosition(0)!!.itemView as TextView
        assertEquals("Improved Video Bar!", first.text.toString().lines().first())

        val seen = PreferenceManager.getDefaultSharedPreferences(activity).getInt(FragmentWhatsNew.PK_BUILD_NUM, 0)
        assertEquals(2100274, seen)
    }
}
