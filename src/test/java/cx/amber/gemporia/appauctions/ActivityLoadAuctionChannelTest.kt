package cx.amber.gemporia.appauctions

import android.app.Activity
import android.content.Intent
import cx.amber.gemporia.activities.ActivitySplashLoad
import cx.amber.gemporia.core.data.network.models.AmberLiveChannel
import host.runUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.StandInServer

/** Open auctions: the screen the phone's start opens loads the channels and opens the live screen on a live channel. */
@RunWith(RobolectricTestRunner::class)
class ActivityLoadAuctionChannelTest {
    private val channelKey = "cx.amber.gemporia.appauctions.ActivityLiveAuctions.BK_CHANNEL"
    private var server: StandInServer? = null

    @After
    fun stop() {
        server?.close()
    }

    private fun <T : Activity> runUntilStarted(activity: T): Intent =
        shadowOf(runUntil(activity) { shadowOf(it).peekNextStartedActivity() != null }).nextStartedActivity

    /** The loader as the phone's start opens it: the splash downloads the settings, then starts it. */
    private fun loaderFromTheStart(): Intent {
        val splash = Robolectric.buildActivity(ActivitySplashLoad::class.java).setup().get()
        val loader = runUntilStarted(splash)
        assertEquals(ActivityLoadAuctionChannel::class.java.name, loader.component?.className)
        return loader
    }

    private fun liveScreenOpenedBy(loaderIntent: Intent): Intent {
        val loader = Robolectric.buildActivity(ActivityLoadAuctionChannel::class.java, loaderIntent).setup().get()
        val live = runUntilStarted(loader)
        assertEquals("cx.amber.gemporia.appauctions.ActivityLiveAuctions2", live.component?.className)
        assertTrue(loader.isFinishing)
        return live
    }

    @Suppress("DEPRECATION")
    private fun channelOf(intent: Intent) = intent.getParcelableExtra<AmberLiveChannel>(channelKey)!!

    @Test
    fun opensTheLiveScreenOnTheFirstLiveChannel() {
        server = StandInServer.start()
        val live = liveScreenOpenedBy(loaderFromTheStart())

        val channel = channelOf(live)
        assertEquals(1, channel.channelId)
        assertTrue(channel.isLive)
        assertEquals("Gem Shop One", channel.channelName)
        assertEquals(server!!.auctions().currentAuctionId(1), channel.curAuctionId)
    }

    @Test
    fun opensTheAskedChannelOnlyWhileItIsLive() {
        server = StandInServer.start()
        val start = loaderFromTheStart()
        val asked = channelOf(liveScreenOpenedBy(start)).copy(channelId = 2)
        assertEquals(2, channelOf(liveScreenOpenedBy(Intent(start).putExtra(channelKey, asked))).channelId)

        // channel 3 is off air: the first live channel opens instead
        val offAir = asked.copy(channelId = 3)
        assertEquals(1, channelOf(liveScreenOpenedBy(Intent(start).putExtra(channelKey, offAir))).channelId)
    }
}
