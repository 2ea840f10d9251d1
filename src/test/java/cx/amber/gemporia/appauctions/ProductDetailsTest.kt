package cx.amber.gemporia.appauctions

import android.os.Looper
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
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

/** Product details from a more-deals card of the live screen and from a link: interest, details, availability, images, blocks, the buy button. */
@RunWith(RobolectricTestRunner::class)
class ProductDetailsTest {
    private var server: StandInServer? = null
    private var live: ActivityController<ActivityLiveAuctions2>? = null
    private var linked: ActivityController<ActivityAuctionProductDetails>? = null

    @After
    fun stop() {
        linked?.pause()?.stop()?.destroy()
        LiveScreen.close(live, server)
    }

    private fun shows(details: FragmentAuctionsProductDetails, productCode: String) {
        waitUntil { details.productDetailsViewModel.getProductDetails().value?.productCode == productCode }
        val title = details.productDetailsViewModel.getProductDetails().value!!.description!!
        waitUntil { details.viewBinding.imagePager.adapter!!.itemCount == 3 } // the product's three images, with their page control
        assertEquals(3, details.viewBinding.pageControl.maxPages)
        val texts = LiveScreen.listTexts(details.viewBinding.detailsList)
        assertTrue(texts.toString(), texts.containsAll(listOf(title, "A sea-blue classic", "Keep away from perfume.")))
        // the header has no alignment tune: it starts at the start, as paragraphs and lists do
        val list = details.viewBinding.detailsList
        val header = (0 until list.adapter!!.itemCount).firstNotNullOf { position ->
            list.scrollToPosition(position)
            shadowOf(Looper.getMainLooper()).idle()
            ArrayList<View>().also { list.findViewsWithText(it, "A sea-blue classic", View.FIND_VIEWS_WITH_TEXT) }.firstOrNull()
        } as TextView
        assertEquals(Gravity.START, header.gravity and Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK)
        assertEquals("Add to basket", details.viewBinding.basketButton.text.toString())
        assertTrue(server!!.requestedPaths().any { it.contains("ProductAvailabilityV4") })
    }

    @Test
    fun aMoreDealsCardOpensTheDetails() {
        server = StandInServer.start()
        live = LiveScreen.open()
        val activity = live!!.get()
        LiveScreen.advanceToLot(server!!, activity, "GS1002") // GS1001's lot has ended: a deal now
        LiveScreen.find<com.google.android.material.bottomnavigation.BottomNavigationView>(activity, R.id.auctions_bnv_bottomnav)
            .selectedItemId = R.id.men_auctions_more
        waitUntil { (activity.findViewById<RecyclerView>(R.id.moredeals_rv_basic)?.adapter?.itemCount ?: 0) > 0 }
        val list = activity.findViewById<RecyclerView>(R.id.moredeals_rv_basic)!!
        waitUntil { list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val host = activity.supportFragmentManager.findFragmentById(R.id.auctions_f_navhost)!!
        waitUntil { host.childFragmentManager.primaryNavigationFragment is FragmentAuctionsProductDetails }
        shows(host.childFragmentManager.primaryNavigationFragment as FragmentAuctionsProductDetails, "GS1001")
        assertTrue(server!!.requestedPaths().any { it.contains("RegisterAuctionInterestV2") })
        activity.onBackPressedDispatcher.onBackPressed() // back to more deals, with no layout transition over the leaving details
        waitUntil { activity.findViewById<RecyclerView>(R.id.moredeals_rv_basic)?.findViewHolderForAdapterPosition(0) != null }
        assertTrue(activity.findViewById<RecyclerView>(R.id.moredeals_rv_basic)!!.isShown)
    }

    @Test
    fun aLinkOpensTheDetails() {
        server = StandInServer.start()
        linked = LiveScreen.openLink(server!!)
        val details = linked!!.get().supportFragmentManager.findFragmentById(R.id.apd_f_details) as FragmentAuctionsProductDetails
        shows(details, "GS1001") // the first lot of channel 1
    }
}
