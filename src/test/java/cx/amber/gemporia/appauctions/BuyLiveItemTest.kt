package cx.amber.gemporia.appauctions

import android.widget.TextView
import cx.amber.auctionslibdata.ui.CounterFab
import cx.amber.gemporia.appauctions.LiveScreen.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import stubs.StandInServer
import uk.co.gemtv.appauctions.R

/** Buy the live item: the header's buy button adds the lot to the basket; each result has its message, the count follows. */
@RunWith(RobolectricTestRunner::class)
class BuyLiveItemTest {
    private var server: StandInServer? = null
    private var live: ActivityController<ActivityLiveAuctions2>? = null

    @After
    fun stop() {
        LiveScreen.close(live, server)
    }

    private fun buy(activity: ActivityLiveAuctions2): String {
        ShadowToast.reset()
        LiveScreen.find<TextView>(activity, R.id.add_to_basket_btn_add_to_basket).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        return ShadowToast.getTextOfLatestToast().toString()
    }

    @Test
    fun addsOneTimeAndSubscriptionLotsUntilTheLimitAndNotSoldOutOnes() {
        server = StandInServer.start()
        live = LiveScreen.open()
        val activity = live!!.get()
        val basketCount = LiveScreen.find<CounterFab>(activity, R.id.auctions_fab_checkout)

        // a one-time lot: added until the customer holds the most a customer may buy (5); signed out, the
        // tap waits for the login
        LiveScreen.advanceToLot(server!!, activity, "GS1002")
        LiveScreen.find<TextView>(activity, R.id.add_to_basket_btn_add_to_basket).performClick()
        LiveScreen.logIn(activity)
        waitUntil { ShadowToast.showedToast("Added to basket") } // after the login's welcome
        repeat(4) { assertEquals("Added to basket", buy(activity)) }
        waitUntil { basketCount.count == 5 }
        waitUntil { activity.window.decorView.findViewById<TextView>(R.id.basketbadge_tv_count)?.text?.toString() == "5" }
        assertEquals("You have reached the limit for this item", buy(activity))

        // a subscribe-and-save lot goes in with the chosen frequency
        LiveScreen.advanceToLot(server!!, activity, "GS1003")
        assertEquals(3, activity.mainViewModel.getCurrentAuctionFrequencyTypeId())
        assertEquals("Added to basket", buy(activity))
        waitUntil { basketCount.count == 6 }

        // a sold-out lot
        LiveScreen.advanceToLot(server!!, activity, "GS1004")
        assertEquals("Sorry, this item has sold out", buy(activity))
        assertEquals(6, activity.auctionViewModel.basketCount.value)
    }
}
