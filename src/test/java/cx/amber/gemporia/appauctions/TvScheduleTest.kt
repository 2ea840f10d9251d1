package cx.amber.gemporia.appauctions

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import cx.amber.gemporia.appauctions.LiveScreen.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.StandInServer
import uk.co.gemtv.appauctions.R

/** TV schedule: from the channel list, one tab per channel, each with its next 24 slots; the presenter image opens the presenters page. */
@RunWith(RobolectricTestRunner::class)
class TvScheduleTest {
    private var server: StandInServer? = null
    private var live: ActivityController<ActivityLiveAuctions2>? = null

    @After
    fun stop() {
        LiveScreen.close(live, server)
    }

    @Test
    fun channelTabsList24SlotsAndThePresenterOpensThePresentersPage() {
        server = StandInServer.start()
        live = LiveScreen.open()
        val activity = live!!.get()
        // the hub has joined before the screen closes, so no connection outlives the test
        LiveScreen.waitUntil { server!!.auctions().hubGroups().contains("channels-1") }
        LiveScreen.find<com.google.android.material.bottomnavigation.BottomNavigationView>(activity, R.id.auctions_bnv_bottomnav)
            .selectedItemId = R.id.men_auctions_channels
        waitUntil { activity.findViewById<android.view.View>(R.id.channels_btn_tvschedule) != null }
        LiveScreen.find<android.view.View>(activity, R.id.channels_btn_tvschedule).performClick()
        waitUntil { activity.findViewById<android.view.View>(R.id.tvschedule_tl_titles) != null }

        val tabs = LiveScreen.find<TabLayout>(activity, R.id.tvschedule_tl_titles)
        assertEquals(listOf("Gem Shop One", "Gem Shop Two", "Gem Shop Three"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        val pager = LiveScreen.find<ViewPager2>(activity, R.id.tvschedule_vp2_data)
        fun page(): RecyclerView? = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(pager.currentItem)
            ?.let { (it.itemView as android.view.ViewGroup).getChildAt(0) as RecyclerView? }
        waitUntil { page()?.adapter?.itemCount == 24 }
        val texts = LiveScreen.listTexts(page()!!)
        assertTrue(texts.toString(), texts.contains("Now"))
        assertTrue(texts.toString(), listOf("Alex Stone", "Sam Garnet", "Jo Beryl").all { it in texts })

        // the second channel's own schedule
        tabs.getTabAt(1)!!.select()
        waitUntil { pager.currentItem == 1 && page()?.adapter?.itemCount == 24 }
        assertEquals(2, activity.mainViewModel.tvScheduleEntries.value!![2]!!.first().channelId)

        page()!!.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.tvscheduleentry_civ_presenter)!!.performClick()
        val web = shadowOf(activity).nextStartedActivity
        assertEquals("cx.amber.gemporia.activities.ActivityInternalWebView", web.component!!.className)
        // the presenter's own page (the slot's presenter follows the hour of the day)
        val presenterPage = activity.mainViewModel.tvScheduleEntries.value!![2]!!.first().presnterPageFullUrl
        assertEquals("https://$presenterPage?showhf=false", web.getStringExtra("cx.amber.gemporia.core.AppNavUtil.keyUrl"))
        assertEquals("Meet the Presenters", web.getStringExtra("cx.amber.gemporia.core.AppNavUtil.keyTitle"))
    }
}
