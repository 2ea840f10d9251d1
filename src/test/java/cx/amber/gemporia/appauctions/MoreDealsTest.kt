package cx.amber.gemporia.appauctions

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import cx.amber.gemporia.appauctions.LiveScreen.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import stubs.StandInServer
import uk.co.gemtv.appauctions.R

/** More deals: the sections as tabs, a deal's time left ticking, the requestable section leading to request-a-demo. */
@RunWith(RobolectricTestRunner::class)
class MoreDealsTest {
    private var server: StandInServer? = null
    private var live: ActivityController<ActivityLiveAuctions2>? = null

    @After
    fun stop() {
        LiveScreen.close(live, server)
    }

    @Test
    fun sectionsAsTabsTimeLeftTicksRequestableSectionSearches() {
        server = StandInServer.start()
        live = LiveScreen.open()
        val activity = live!!.get()
        LiveScreen.advanceToLot(server!!, activity, "GS1002") // GS1001's lot has ended: a deal now
        LiveScreen.find<com.google.android.material.bottomnavigation.BottomNavigationView>(activity, R.id.auctions_bnv_bottomnav)
            .selectedItemId = R.id.men_auctions_more
        waitUntil { activity.findViewById<TabLayout>(R.id.moreauctions_tl_tabs)?.tabCount == 2 }
        val tabs = LiveScreen.find<TabLayout>(activity, R.id.moreauctions_tl_tabs)
        assertEquals(listOf("Just missed", "Request a demo"), (0 until 2).map { tabs.getTabAt(it)!!.text.toString() })

        // the deal's time left is rewritten every second (2 hours of offer: "2 hours", then "1 hour")
        waitUntil { activity.findViewById<RecyclerView>(R.id.moredeals_rv_basic)?.findViewHolderForAdapterPosition(0) != null }
        val timeLeft = activity.findViewById<RecyclerView>(R.id.moredeals_rv_basic)!!
            .findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.moredealitem_tv_timeleft)!!
        waitUntil { timeLeft.text.isNotBlank() }
        val shown = timeLeft.text.toString()
        assertEquals(true, shown.endsWith("hour") || shown.endsWith("hours"))
        timeLeft.text = "-"
        waitUntil(3) { timeLeft.text.toString() == shown }

        // the requestable section: the demo search's products
        tabs.getTabAt(1)!!.select()
        waitUntil { (activity.findViewById<RecyclerView>(R.id.reqdemo_rv_recyclerview)?.adapter?.itemCount ?: 0) > 0 }
        assertEquals(true, server!!.requestedPaths().any { it.contains("ProductSearch/ProductSearchV2") })
    }
}
