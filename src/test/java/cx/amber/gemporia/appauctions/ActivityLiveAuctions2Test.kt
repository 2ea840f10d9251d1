package cx.amber.gemporia.appauctions

import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import cx.amber.gemporia.appauctions.LiveScreen.waitUntil
import java.time.Duration
import org.junit.After
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import stubs.StandInServer
import uk.co.gemtv.appauctions.R

/** Watch the live auction: the screen the start opens shows the channel's current lot, its end and the next lot. */
@RunWith(RobolectricTestRunner::class)
class ActivityLiveAuctions2Test {
    private var server: StandInServer? = null
    private var live: ActivityController<ActivityLiveAuctions2>? = null

    @After
    fun stop() {
        LiveScreen.close(live, server)
    }

    private fun liveFragment(activity: ActivityLiveAuctions2) =
        (activity.supportFragmentManager.findFragmentById(R.id.auctions_f_navhost) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment as FragmentAuctionsLive

    @Test
    fun showsTheCurrentLotItsEndAndTheNextLot() {
        server = StandInServer.start()
        live = LiveScreen.open()
        val activity = live!!.get()
        val viewModel = activity.mainViewModel
        val first = viewModel.currentAuctionData.value!!
        assertEquals(server!!.auctions().currentAuctionId(1), first.auctionId)
        assertEquals("Gem Shop One", activity.supportActionBar!!.title)

        // header: title, price, quantity; then the product's description blocks and design details
        waitUntil { viewModel.currentAuctionProductDetails.value?.productCode == first.prodCode }
        waitUntil { LiveScreen.find<TextView>(activity, R.id.deets_header_tv_price).text.isNotEmpty() }
        assertEquals(first.getProdTitle(), LiveScreen.find<TextView>(activity, R.id.deets_header_prodtitle).text.toString())
        assertEquals(first.qty.toString(), LiveScreen.find<TextView>(activity, R.id.deets_header_tv_qty).text.toString())
        val fragment = liveFragment(activity)
        waitUntil { fragment.footerAdapter.itemCount > 0 && fragment.adapterBlock.itemCount > 0 }

        // the lot's price drops on the stand-in's clock until it ends: everybody pays the last price
        var ended = viewModel.currentAuctionData.value!!
        while (!ended.isEnded) {
            server!!.auctions().advance(Duration.ofSeconds(5))
            val before = ended
            LiveScreen.waitFor(3) { viewModel.currentAuctionData.value != before }
            ended = viewModel.currentAuctionData.value!!
        }
        assertEquals(first.auctionId, ended.auctionId)
        waitUntil { viewModel.isEveryonePaysShowing.value == true }
        assertEquals(ended.priceString, fragment.viewBinding.titleText.text.toString())
        assertEquals(ended.getProdTitle(), fragment.viewBinding.emptyText.text.toString())

        // the next lot starts and its details load
        server!!.auctions().advance(Duration.ofSeconds(7))
        waitUntil { viewModel.currentAuctionData.value!!.auctionId != first.auctionId }
        val next = viewModel.currentAuctionData.value!!
        assertNotEquals(first.prodCode, next.prodCode)
        waitUntil { viewModel.currentAuctionProductDetails.value?.productCode == next.prodCode }
        waitUntil { LiveScreen.find<TextView>(activity, R.id.deets_header_prodtitle).text.toString() == next.getProdTitle() }
        assertTrue(server!!.auctions().hubGroups().contains("channels-1"))

        // the disaster-recovery flag reaches the drawer, which hides live auctions
        server!!.auctions().setDisasterRecovery(true)
        waitUntil { activity.signalRViewModel.isDisasterRecoveryActive.value == true }
        assertFalse(LiveScreen.find<NavigationView>(activity, R.id.main_nav).menu.findItem(R.id.navmain_liveauctions).isVisible)
    }
}
