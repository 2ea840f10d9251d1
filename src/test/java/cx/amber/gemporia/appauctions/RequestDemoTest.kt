package cx.amber.gemporia.appauctions

import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.auction.ui.AuctionProductViewHolder
import app.auction.ui.ProductListAdapter
import cx.amber.gemporia.appauctions.LiveScreen.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import stubs.StandInServer
import uk.co.gemtv.appauctions.R

/** Request a demo: the search, 24 a page; a request asks for login first, then the demo call and its dialog; a sold-out product says so. */
@RunWith(RobolectricTestRunner::class)
class RequestDemoTest {
    private var server: StandInServer? = null
    private var live: ActivityController<ActivityLiveAuctions2>? = null

    @After
    fun stop() {
        LiveScreen.close(live, server)
    }

    private fun request(list: RecyclerView, productCode: String): AuctionProductViewHolder {
        val position = (list.adapter as ProductListAdapter).currentList.indexOfFirst { it.productCode == productCode }
        list.scrollToPosition(position)
        waitUntil { list.findViewHolderForAdapterPosition(position) != null }
        val holder = list.findViewHolderForAdapterPosition(position) as AuctionProductViewHolder
        holder.binding.priceText.performClick()
        return holder
    }

    private fun dialogSays(): Pair<String, String> {
        waitUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val said = dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString() to
            dialog.findViewById<TextView>(android.R.id.message)!!.text.toString()
        dialog.dismiss()
        return said
    }

    @Test
    fun requestsAfterLoginAndSaysWhatTheStudioAnswered() {
        server = StandInServer.start()
        live = LiveScreen.open()
        val activity = live!!.get()
        val list = LiveScreen.openRequestDemo(activity)
        val search = activity.mainViewModel.requestDemoSearchJson.value!!
        assertEquals(24, search.get("productsPerPage").asInt)
        assertEquals(1, search.get("page").asInt)

        // not signed in: the login dialog first, then the request
        val pendant = request(list, "GS1002")
        LiveScreen.logIn(activity)
        assertEquals("Keep watching" to "Thank you, the studio will show this product soon.", dialogSays())
        waitUntil { pendant.binding.priceText.text.toString() == activity.getString(R.string.demo_n_queued) }
        assertEquals(false, pendant.binding.priceText.isEnabled)

        // a sold-out product
        request(list, "GS1004")
        assertEquals("Sold out" to "Sorry, this item has sold out", dialogSays())
    }

    @Test
    fun aListedProductsDetailsAskForItsDemo() {
        server = StandInServer.start()
        live = LiveScreen.open()
        val activity = live!!.get()
        val list = LiveScreen.openRequestDemo(activity)
        waitUntil { list.findViewHolderForAdapterPosition(0) != null }
        val product = (list.adapter as ProductListAdapter).currentList[0]
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        val host = activity.supportFragmentManager.findFragmentById(R.id.auctions_f_navhost)!!
        waitUntil { host.childFragmentManager.primaryNavigationFragment is FragmentAuctionsProductDetails }
        val details = host.childFragmentManager.primaryNavigationFragment as FragmentAuctionsProductDetails
        waitUntil { details.productDetailsViewModel.getProductDetails().value?.productCode == product.productCode }
        waitUntil { details.viewBinding.demoRequestButton.visibility == android.view.View.VISIBLE }
        details.viewBinding.demoRequestButton.performClick()
        assertEquals(android.view.View.VISIBLE, details.viewBinding.saveProgress.visibility)
        waitUntil { server!!.requestedPaths().any { it.contains("RequestProductDemo") } }
    }
}
