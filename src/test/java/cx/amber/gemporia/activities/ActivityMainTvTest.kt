package cx.amber.gemporia.activities

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.media3.ui.PlayerView
import androidx.preference.PreferenceManager
import cx.amber.gemporia.R
import cx.amber.gemporia.core.data.network.sockets.SignalRAuctionHub
import host.HostTvApplication
import host.waitUntil
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import stubs.StandInServer
import timber.log.Timber

/**
 * The TV player as the channel loader opens it: the channel's stream, the auctions hub (its signals update the
 * auction; polling while it is down) and BACK.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostTvApplication::class, qualifiers = "w960dp-h540dp-land-television")
class ActivityMainTvTest {
    private lateinit var server: StandInServer
    private var controller: ActivityController<ActivityMainTv>? = null
    private val log = mutableListOf<String>()
    private val tree = object : Timber.Tree() {
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            synchronized(log) { log += message }
        }
    }

    @After
    fun stop() {
        try {
            // finishing first: a player that is finishing neither polls nor starts the hub again
            controller?.let {
                SignalRAuctionHub.INSTANCE.removeSignalRHubDelegate(it.get())
                if (!it.get().isDestroyed) it.get().finish().also { _ -> it.pause().stop().destroy() }
            }
            // the hub is one per process: its close must not reach the next test
            SignalRAuctionHub.INSTANCE.setShouldRestartHubConnection(false)
            SignalRAuctionHub.INSTANCE.stopHubConnection()
        } finally {
            Timber.uproot(tree)
            // the stand-in closes its hub sockets too, so the hub is down even when its own stop lags
            server.close()
        }
        waitUntil(10) { !SignalRAuctionHub.INSTANCE.isConnected }
        Thread.sleep(200)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /** The player as the TV start opens it: splash, then the channel loader, then the player on channel 1. */
    private fun playerFromTheStart(): ActivityMainTv {
        Timber.plant(tree)
        var activity: Activity = Robolectric.buildActivity(ActivitySplashLoadTV::class.java).setup().get()
        repeat(2) {
            val current = activity
            waitUntil { shadowOf(current).peekNextStartedActivity() != null }
            val next: Intent = shadowOf(current).nextStartedActivity
            activity = if (it == 0) Robolectric.buildActivity(ActivityLoadChannelTv::class.java, next).setup().get()
            else Robolectric.buildActivity(ActivityMainTv::class.java, next).setup().also { c -> controller = c }.get()
        }
        return activity as ActivityMainTv
    }

    private fun title(activity: Activity) = activity.findViewById<TextView>(R.id.main_tv_producttitle)!!.text.toString()

    private fun startedVideos() = synchronized(log) { log.filter { it.startsWith("starting video ") } }

    @Test
    fun playsTheChannelAndFollowsTheHub() {
        server = StandInServer.start()
        val activity = playerFromTheStart()
        waitUntil { server.auctions().hubGroups().containsAll(listOf("channels-1", "channelsOverview")) }

        // the clean feed by default, in the player of the PlayerView
        assertNotNull(activity.findViewById<PlayerView>(R.id.main_exoplayer)!!.player)
        assertTrue(startedVideos().last(), startedVideos().last().endsWith("/1/clean.m3u8"))
        waitUntil { title(activity).isNotEmpty() }
        val firstTitle = title(activity)

        // the next lot: the hub's signal brings the new auction
        val first = server.auctions().currentAuctionId(1)
        server.auctions().advance(Duration.ofSeconds(130))
        assertTrue(server.auctions().currentAuctionId(1) > first)
        waitUntil { title(activity) != firstTitle }
    }

    @Test
    fun pollsWhileTheHubIsDown() {
        server = StandInServer.start()
        PreferenceManager.getDefaultSharedPreferences(androidx.test.core.app.ApplicationProvider.getApplicationContext())
            .edit().putBoolean("pref_show_video_gfx", true).commit()
        val activity = playerFromTheStart()
        assertTrue(startedVideos().last(), startedVideos().last().endsWith("/1/gfx.m3u8"))
        waitUntil { SignalRAuctionHub.INSTANCE.isConnected }

        fun polls() = server.requestedPaths().count { it.contains("CurrentAuctionDataForChannel") }
        server.auctions().setHubDown(true)
        waitUntil { !SignalRAuctionHub.INSTANCE.isConnected }
        val before = polls()
        waitUntil(15) { polls() >= before + 2 }

        // back up: a poll starts the hub again and the player joins its groups
        server.auctions().setHubDown(false)
        waitUntil(15) { server.auctions().hubGroups().containsAll(listOf("channels-1", "channelsOverview")) }
        assertFalse(activity.isFinishing)
    }

    @Test
    fun backClosesTheChannelListThenExitsOnTheSecondPress() {
        server = StandInServer.start()
        val activity = playerFromTheStart()
        activity.findViewById<android.view.View>(R.id.main_btn_channels)!!.performClick()
        assertEquals(true, activity.viewModel.isChannelsOpen().value)

        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals(false, activity.viewModel.isChannelsOpen().value)
        assertFalse(activity.isFinishing)

        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals("Press BACK again to exit", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }
}
