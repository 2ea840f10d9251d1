package cx.amber.gemporia.appauctions

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cx.amber.gemporia.appauctions.LiveScreen.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import stubs.StandInServer
import uk.co.gemtv.appauctions.R

/** Choose a channel: the channel list from the bottom navigation; a live row switches the live screen, an off-air row says why not. */
@RunWith(RobolectricTestRunner::class)
class ChooseChannelTest {
    private var server: StandInServer? = null
    private var live: ActivityController<ActivityLiveAuctions2>? = null

    @After
    fun stop() {
        LiveScreen.close(live, server)
    }

    private fun channelRow(activity: ActivityLiveAuctions2, name: String): android.view.View {
        val list = LiveScreen.find<RecyclerView>(activity, R.id.channels_rv_contents)
        return (0 until list.adapter!!.itemCount).map { position ->
            list.scrollToPosition(position)
            LiveScreen.waitUntil { list.findViewHolderForAdapterPosition(position) != null }
            list.findViewHolderForAdapterPosition(position)!!.itemView
        }.first { it.findViewById<TextView>(R.id.channel_tv_name)!!.text == name }
    }

    @Test
    fun liveRowSwitchesTheScreenOffAirRowShowsItsMessage() {
        server = StandInServer.start()
        live = LiveScreen.open()
        val activity = live!!.get()
        LiveScreen.find<com.google.android.material.bottomnavigation.BottomNavigationView>(activity, R.id.auctions_bnv_bottomnav)
            .selectedItemId = R.id.men_auctions_channels
        waitUntil { activity.findViewById<RecyclerView>(R.id.channels_rv_contents)?.adapter?.itemCount == 3 }

        // live and off-air rows
        val offAir = channelRow(activity, "Gem Shop Three")
        assertEquals(android.view.View.VISIBLE, offAir.findViewById<TextView>(R.id.channel_tv_off_air_message)!!.visibility)
        assertEquals(android.view.View.VISIBLE, channelRow(activity, "Gem Shop Two").findViewById<TextView>(R.id.channel_tv_on_air)!!.visibility)

        offAir.performClick()
        waitUntil {
            activity.window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text ==
                "Channel Three is off air. Join us again tomorrow from 9am."
        }
        assertEquals(1, activity.mainViewModel.selectedChannel.value!!.channelId)

        channelRow(activity, "Gem Shop Two").performClick()
        waitUntil { activity.findViewById<android.view.View>(R.id.deets_header_prodtitle) != null }
        assertEquals(2, activity.mainViewModel.selectedChannel.value!!.channelId)
        waitUntil { activity.mainViewModel.currentAuctionData.value?.channelId == 2 }
        assertEquals("Gem Shop Two", activity.supportActionBar!!.title)
        assertEquals(server!!.auctions().currentAuctionId(2), activity.mainViewModel.currentAuctionData.value!!.auctionId)
        waitUntil { server!!.auctions().hubGroups().contains("channels-2") && !server!!.auctions().hubGroups().contains("channels-1") }
    }
}
