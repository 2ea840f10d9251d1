package cx.amber.gemporia.activities

import android.app.Activity
import android.content.Intent
import android.os.Looper
import cx.amber.gemporia.core.data.network.models.AmberLiveChannel
import host.HostTvApplication
import host.runUntil
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.StandInServer

/** The TV channel loader, as the TV start opens it: the player opens on a live channel, or the loader waits for one. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostTvApplication::class, qualifiers = "w960dp-h540dp-land-television")
class ActivityLoadChannelTvTest {
    private lateinit var server: StandInServer

    @After
    fun stop() {
        server.close()
    }

    /** The loader's intent as the TV splash starts it. */
    private fun loaderFromTheStart(): Intent {
        val splash = runUntil(Robolectric.buildActivity(ActivitySplashLoadTV::class.java).setup().get()) {
            shadowOf(it).peekNextStartedActivity() != null
        }
        return shadowOf(splash).nextStartedActivity
    }

    @Suppress("DEPRECATION")
    private fun channelOpenedBy(loader: Activity): AmberLiveChannel {
        runUntil(loader) { shadowOf(it).peekNextStartedActivity() != null }
        val player = shadowOf(loader).nextStartedActivity
        assertEquals(ActivityMainTv::class.java.name, player.component?.className)
        assertTrue(loader.isFinishing)
        return player.getParcelableExtra<AmberLiveChannel>(ActivityLoadChannelTv.bkChannel)!!
    }

    private fun channelListRequests() = server.requestedPaths().count { it.contains("CurrentAuctionsChannelList") }

    @Test
    fun opensThePlayerOnTheAskedChannelOnlyWhileItIsLive() {
        server = StandInServer.start()
        val start = loaderFromTheStart()
        val first = channelOpenedBy(Robolectric.buildActivity(ActivityLoadChannelTv::class.java, start).setup().get())
        assertEquals(1, first.channelId)
        assertTrue(first.isLive)

        fun asking(channelId: Int) = Intent(start).putExtra(ActivityLoadChannelTv.bkChannel, first.copy(channelId = channelId))
        assertEquals(2, channelOpenedBy(Robolectric.buildActivity(ActivityLoadChannelTv::class.java, asking(2)).setup().get()).channelId)
        // channel 3 is off air: the first live channel opens instead
        assertEquals(1, channelOpenedBy(Robolectric.buildActivity(ActivityLoadChannelTv::class.java, asking(3)).setup().get()).channelId)
    }

    @Test
    fun withNoChannelLiveItAsksAgainEveryFiveSecondsAlsoAfterAPause() {
        server = StandInServer.start()
        val start = loaderFromTheStart()
        server.auctions().setOnAir(1, false)
        server.auctions().setOnAir(2, false)
        val controller = Robolectric.buildActivity(ActivityLoadChannelTv::class.java, start).setup()
        val loader = controller.get()
        val first = channelListRequests()
        runUntil(loader) { channelListRequests() > first }
        val asked = channelListRequests()

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4_900))
        assertEquals(asked, channelListRequests())
        assertNull(shadowOf(loader).peekNextStartedActivity())

        // paused and resumed, as when the TV shows another app and comes back: it asks again 5 s on
        controller.pause().resume()
        server.auctions().setOnAir(2, true)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5_000))
        assertEquals(2, channelOpenedBy(loader).channelId)
        assertEquals(asked + 1, channelListRequests())
    }
}
