package cx.amber.auctionslibdata

import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import cx.amber.auctionslibdata.viewmodels.AuctionsViewModel
import cx.amber.gemporia.core.data.network.NetworkConfig
import cx.amber.gemporia.core.data.network.api.UrlType
import cx.amber.gemporia.core.data.network.sockets.SignalRAuctionHub
import cx.amber.gemporia.core.data.network.sockets.SocketsViewModel
import host.waitUntil
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.StandInServer

/**
 * Live updates: the auctions hub of the stand-in reaches the auction view model through
 * SignalRAuctionHub and SocketsViewModel; while the hub is down the sockets view model polls.
 */
@RunWith(RobolectricTestRunner::class)
class LiveUpdatesTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val sockets = SocketsViewModel()
    private lateinit var server: StandInServer

    @After
    fun stop() {
        // the hub is one per process: its close notice (up to 750 ms after the close) must not reach the next test
        try {
            SignalRAuctionHub.INSTANCE.removeSignalRHubDelegate(sockets)
            SignalRAuctionHub.INSTANCE.setShouldRestartHubConnection(false)
            SignalRAuctionHub.INSTANCE.stopHubConnection()
            sockets.stopPollTimer()
        } finally {
            // the stand-in closes its hub sockets too, so the hub is down even when its own stop lags
            server.close()
        }
        waitUntil(10) { !SignalRAuctionHub.INSTANCE.isConnected }
        Thread.sleep(200)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    private fun connectHub() {
        SignalRAuctionHub.INSTANCE.start(NetworkConfig.getUrl(UrlType.SocketAuctions), sockets)
        waitUntil { sockets.isSignalRConnected.value == true }
    }

    @Test
    fun hubEventsReachTheViewModel() {
        server = StandInServer.start()
        val auctions = AuctionsViewModel(app, SavedStateHandle())
        // the program's own joins: each signal the sockets view model publishes starts the matching refetch
        sockets.auctionDataSignal.observeForever { auctions.setSocketSignalAuctionData(it) }
        sockets.prevAuctionsSignal.observeForever { auctions.setSocketSignalPreviousAuctions(it) }
        sockets.studioMessageSignal.observeForever { auctions.selectedChannel.value?.let { channel -> auctions.studioMessageGet(channel.channelId) } }
        auctions.currentAuctionData.observeForever {}
        auctions.getChannels("")
        waitUntil { auctions.channels.value.orEmpty().isNotEmpty() }
        auctions.setSelectedChannel(auctions.channels.value!!.first { it.channelId == 1 })
        auctions.getCurrentAuctionData("")
        auctions.studioMessageGet(1)
        waitUntil { auctions.currentAuctionData.value != null && auctions.activeStudioMessage.value != null }
        val firstAuction = auctions.currentAuctionData.value!!.auctionId
        val firstMessage = auctions.activeStudioMessage.value!!.messageId
        assertEquals(server.auctions().currentAuctionId(1), firstAuction)

        connectHub()
        SignalRAuctionHub.INSTANCE.joinGroupForChannelID(1)
        SignalRAuctionHub.INSTANCE.joinGroupPreviousAuctionsForChannelID(1)
        waitUntil { server.auctions().hubGroups().containsAll(listOf("channels-1", "prevAuctionFlags-1")) }

        // the next lot starts on channel 1 and the studio shows its next message
        server.auctions().advance(Duration.ofSeconds(130))
        val nextAuction = server.auctions().currentAuctionId(1)
        waitUntil {
            auctions.currentAuctionData.value?.auctionId == nextAuction &&
                auctions.moreAuctionsSections.value.orEmpty().any { section -> section.items.any { it.auctionId == firstAuction } } &&
                auctions.activeStudioMessage.value?.messageId != firstMessage
        }
        assertTrue(nextAuction > firstAuction)

        // leaving the groups stops the events
        SignalRAuctionHub.INSTANCE.leaveGroupForChannelID(1)
        SignalRAuctionHub.INSTANCE.leaveGroupPreviousAuctionsForChannelID(1)
        waitUntil { server.auctions().hubGroups().isEmpty() }
    }

    @Test
    fun pollsEveryFiveToSixSecondsWhileTheHubIsDown() {
        server = StandInServer.start()
        val ticks = mutableListOf<Long>()
        sockets.pollTimerKey.observeForever { ticks += it.toLong() }
        connectHub()
        assertTrue(ticks.isEmpty())

        server.auctions().setHubDown(true)
        waitUntil(25) { ticks.size >= 3 }
        assertEquals(false, sockets.isSignalRConnected.value)
        val intervals = ticks.zipWithNext { a, b -> b - a }
        // the timer fires every 5-6 s; a tick that runs late shortens the next gap a little
        assertTrue("intervals $intervals", intervals.all { it in 4900..6200 })

        // the hub restarts by itself once it is back, and the polling stops
        server.auctions().setHubDown(false)
        waitUntil(25) { sockets.isSignalRConnected.value == true }
        val polled = ticks.size
        val end = System.currentTimeMillis() + 6500
        waitUntil(10) { System.currentTimeMillis() > end }
        assertEquals(polled, ticks.size)
    }
}
