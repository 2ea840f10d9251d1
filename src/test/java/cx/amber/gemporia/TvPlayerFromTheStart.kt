package cx.amber.gemporia

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import cx.amber.auctionslibdata.viewmodels.AuctionsViewModel
import cx.amber.gemporia.activities.ActivityLoadChannelTv
import cx.amber.gemporia.activities.ActivityMainTv
import cx.amber.gemporia.activities.ActivitySplashLoadTV
import cx.amber.gemporia.core.data.network.sockets.SignalRAuctionHub
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.StandInServer

/**
 * For the tests of the TV player's screens: the stand-in, and the player as the TV start opens it (splash, channel
 * loader, player on the first live channel); close() stops the player, the hub (one per process) and the stand-in.
 */
class TvPlayerFromTheStart : AutoCloseable {
    val server: StandInServer = StandInServer.start()
    private val controllers = mutableListOf<ActivityController<ActivityMainTv>>()

    /** Runs the main looper on a clock that keeps pace with the real one, until the condition holds. */
    fun waitUntil(seconds: Long = 20, condition: () -> Boolean) = host.waitUntil(seconds, condition)

    /** The activity that the given one started next. */
    fun nextOf(activity: Activity): Intent {
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        return shadowOf(activity).nextStartedActivity
    }

    fun start(): ActivityMainTv {
        val splash = Robolectric.buildActivity(ActivitySplashLoadTV::class.java).setup().get()
        val loader = Robolectric.buildActivity(ActivityLoadChannelTv::class.java, nextOf(splash)).setup().get()
        return open(nextOf(loader))
    }

    fun open(intent: Intent): ActivityMainTv {
        val controller = Robolectric.buildActivity(ActivityMainTv::class.java, intent).setup()
        controllers += controller
        val player = controller.get()
        waitUntil { auctions(player).currentAuctionData.value != null }
        return player
    }

    fun auctions(player: ActivityMainTv) = ViewModelProvider(player)[AuctionsViewModel::class.java]

    override fun close() {
        try {
            // finishing first: a player that is finishing neither polls nor starts the hub again
            controllers.forEach {
                SignalRAuctionHub.INSTANCE.removeSignalRHubDelegate(it.get())
                if (!it.get().isDestroyed) it.get().finish().also { _ -> it.pause().stop().destroy() }
            }
            SignalRAuctionHub.INSTANCE.setShouldRestartHubConnection(false)
            SignalRAuctionHub.INSTANCE.stopHubConnection()
        } finally {
            // the stand-in closes its hub sockets too, so the hub is down even when its own stop lags
            server.close()
        }
        waitUntil(10) { !SignalRAuctionHub.INSTANCE.isConnected }
        Thread.sleep(200)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }
}
