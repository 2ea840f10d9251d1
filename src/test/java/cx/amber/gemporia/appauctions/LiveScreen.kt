package cx.amber.gemporia.appauctions

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import cx.amber.gemporia.activities.ActivitySplashLoad
import cx.amber.gemporia.core.data.network.sockets.SignalRAuctionHub
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.StandInServer
import uk.co.gemtv.appauctions.R

/** The live auctions screen as the phone's start opens it (splash, channel loader, live screen), and waits on it. */
object LiveScreen {
    /** Runs the main looper on a clock that keeps pace with the real one, until the condition holds. */
    fun waitUntil(seconds: Long = 20, condition: () -> Boolean) = host.waitUntil(seconds, condition)

    /** As waitUntil, telling whether the condition came to hold in time. */
    fun waitFor(seconds: Long, condition: () -> Boolean) = host.waitFor(seconds, condition)

    fun nextStarted(activity: Activity): Intent {
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        return shadowOf(activity).nextStartedActivity
    }

    /** The intent the loader opens the live screen with, from the start. */
    fun liveIntent(): Intent {
        val splash = Robolectric.buildActivity(ActivitySplashLoad::class.java).setup().get()
        val loader = Robolectric.buildActivity(ActivityLoadAuctionChannel::class.java, nextStarted(splash)).setup().get()
        return nextStarted(loader)
    }

    /** The live screen opened from the start, with its live auction shown. */
    fun open(intent: Intent = liveIntent()): ActivityController<ActivityLiveAuctions2> {
        val controller = Robolectric.buildActivity(ActivityLiveAuctions2::class.java, intent).setup()
        waitUntil { controller.get().mainViewModel.currentAuctionData.value != null }
        settle(controller.get())
        return controller
    }

    /**
     * Waits for the current lot's details: their update is posted to the live view, and on a device it runs
     * before the next tap, so a test taps (and navigates away) only after it has run.
     */
    fun settle(activity: ActivityLiveAuctions2) {
        waitUntil { activity.mainViewModel.run { currentAuctionProductDetails.value?.productCode == currentAuctionData.value?.prodCode } }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Logs Alice in through the login dialog that a signed-out tap opened. */
    fun logIn(activity: ActivityLiveAuctions2) {
        waitUntil { activity.loginDialog?.isAdded == true }
        activity.loginDialog!!.viewBinding.run {
            btnEmail.performClick()
            etEmail.setText("alice@shop.example")
            etPassword.setText("ruby1234")
            btnLogin.performClick()
        }
    }

    /** The product details as a short link to channel 1's current lot opens them. */
    fun openLink(server: StandInServer): ActivityController<ActivityAuctionProductDetails> = Robolectric.buildActivity(
        ActivityAuctionProductDetails::class.java,
        Intent(Intent.ACTION_VIEW, Uri.parse("https://shortlink.example/a#" + server.auctions().currentAuctionId(1)))
    ).setup()

    /** Moves the stand-in's clock on until the channel's current lot is the one with this product code, not yet ended. */
    fun advanceToLot(server: stubs.StandInServer, activity: ActivityLiveAuctions2, productCode: String) {
        val viewModel = activity.mainViewModel
        var steps = 0
        while (viewModel.currentAuctionData.value?.let { it.prodCode == productCode && !it.isEnded } != true) {
            check(steps++ < 60) { "no lot $productCode" }
            val before = viewModel.currentAuctionData.value
            server.auctions().advance(Duration.ofSeconds(20))
            waitFor(3) { viewModel.currentAuctionData.value != before }
        }
        waitUntil { viewModel.currentAuctionProductDetails.value?.productCode == productCode }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The hub is one per process: a test's connection must not reach the next test. */
    fun close(controller: ActivityController<*>?, server: StandInServer?) {
        try {
            controller?.pause()?.stop()?.destroy()
            SignalRAuctionHub.INSTANCE.setShouldRestartHubConnection(false)
            SignalRAuctionHub.INSTANCE.stopHubConnection()
        } finally {
            // the stand-in closes its hub sockets too, so the hub is down even when its own stop lags
            server?.close()
        }
        waitUntil(10) { !SignalRAuctionHub.INSTANCE.isConnected }
        Thread.sleep(200)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /** The request-a-demo list, as the more-deals tab's second page shows it with its first 8 products. */
    fun openRequestDemo(activity: ActivityLiveAuctions2): RecyclerView {
        find<BottomNavigationView>(activity, R.id.auctions_bnv_bottomnav)
            .selectedItemId = R.id.men_auctions_more
        waitUntil { activity.findViewById<TabLayout>(R.id.moreauctions_tl_tabs)?.tabCount == 2 }
        find<TabLayout>(activity, R.id.moreauctions_tl_tabs).getTabAt(1)!!.select()
        waitUntil { (activity.findViewById<RecyclerView>(R.id.reqdemo_rv_recyclerview)?.adapter?.itemCount ?: 0) == 8 }
        return find(activity, R.id.reqdemo_rv_recyclerview)
    }

    /** The visible texts under a view. */
    fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
        else -> emptyList()
    }

    /** The texts of every row of a list, scrolling each into view. */
    fun listTexts(list: androidx.recyclerview.widget.RecyclerView): List<String> = (0 until list.adapter!!.itemCount).flatMap { position ->
        list.scrollToPosition(position)
        shadowOf(Looper.getMainLooper()).idle()
        list.findViewHolderForAdapterPosition(position)?.itemView?.let { texts(it) }.orEmpty()
    }.distinct()

    fun <T : View> find(activity: Activity, id: Int): T = activity.findViewById<T>(id)!!
}
