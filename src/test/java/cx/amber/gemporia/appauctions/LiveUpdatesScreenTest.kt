package cx.amber.gemporia.appauctions

import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import cx.amber.gemporia.appauctions.LiveScreen.waitUntil
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import stubs.StandInServer
import uk.co.gemtv.appauctions.R

/** Live updates on the screens: the hub's previous-auction flags and channels overview reach what they show; polling while the hub is down. */
@RunWith(RobolectricTestRunner::class)
class LiveUpdatesScreenTest {
    private var server: StandInServer? = null
    private var live: ActivityController<ActivityLiveAuctions2>? = null

    @After
    fun stop() {
        LiveScreen.close(live, server)
    }

    @Test
    fun theEndedLotJoinsMoreDealsAndTheChannelListRefreshes() {
        server = StandInServer.start()
        live = LiveScreen.open()
        val activity = live!!.get()
        val nav = LiveScreen.find<BottomNavigationView>(activity, R.id.auctions_bnv_bottomnav)
        nav.selectedItemId = R.id.men_auctions_more
        waitUntil { server!!.auctions().hubGroups().contains("prevAuctionFlags-1") }
        val lot = activity.mainViewModel.currentAuctionData.value!!
        val deals = { activity.findViewById<RecyclerView>(R.id.moredeals_rv_basic)?.let { LiveScreen.listTexts(it) }.orEmpty() }
        assertTrue(deals().none { it.contains(lot.getProdTitle()) })

        // the lot ends and the next one starts: the previous-auction flags bring it into the deals on screen
        server!!.auctions().advance(Duration.ofSeconds(130))
        waitUntil { deals().any { it.contains(lot.getProdTitle()) } }

        // the channel list follows the channels overview
        nav.selectedItemId = R.id.men_auctions_channels
        waitUntil { server!!.auctions().hubGroups().contains("channelsOverview") }
        val lists = { server!!.requestedPaths().count { it.contains("CurrentAuctionsChannelListV2") } }
        val before = lists()
        server!!.auctions().advance(Duration.ofSeconds(130))
        waitUntil { lists() > before }
    }

    @Test
    fun pollsTheLiveAuctionWhileTheHubIsDown() {
        server = StandInServer.start()
        live = LiveScreen.open()
        val viewModel = live!!.get().mainViewModel
        waitUntil { live!!.get().signalRViewModel.isSignalRConnected.value == true }
        val first = viewModel.currentAuctionData.value!!.auctionId
        server!!.auctions().setHubDown(true)
        waitUntil { live!!.get().signalRViewModel.isSignalRConnected.value == false }
        server!!.auctions().advance(Duration.ofSeconds(130))
        // no hub to tell: the next lot comes with the poll (every 5-6 s)
        waitUntil(15) { viewModel.currentAuctionData.value!!.auctionId != first }
        assertEquals(server!!.auctions().currentAuctionId(1), viewModel.currentAuctionData.value!!.auctionId)
        assertEquals(false, live!!.get().signalRViewModel.isSignalRConnected.value)
    }
}
