package cx.amber.gemporia.appauctions

import android.app.Activity
import android.content.Intent
import com.google.android.play.core.install.model.InstallErrorCode
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLog
import stubs.StandInServer
import uk.co.gemtv.appauctions.R

/**
 * In-app update and review on the real Play packages: the host has no Play Store, so the update check finds no
 * update (no flow starts) and a successful basket's review request gets no review to show.
 */
@RunWith(RobolectricTestRunner::class)
class UpdateAndReviewTest {
    private var server: StandInServer? = null
    private var live: ActivityController<ActivityLiveAuctions2>? = null

    @After
    fun stop() {
        LiveScreen.close(live, server)
    }

    private fun playCoreLogs(text: String) = ShadowLog.getLogsForTag("PlayCore").count { it.msg.contains(text) }

    @Test
    fun noUpdateFromTheHostAndNoReviewAfterASuccessfulBasket() {
        server = StandInServer.start()
        ShadowLog.clear()
        live = LiveScreen.open()
        val activity = live!!.get()
        // the hub has joined before the screen closes, so no connection outlives the test
        LiveScreen.waitUntil { server!!.auctions().hubGroups().contains("channels-1") }

        // the screen's update checks (on create and on resume) reach the Play package, which finds no Play Store
        LiveScreen.waitUntil { playCoreLogs("AppUpdateService : onError(${InstallErrorCode.ERROR_PLAY_STORE_NOT_FOUND})") == 2 }
        val started = generateSequence { shadowOf(activity).nextStartedActivityForResult }.toList()
        assertTrue(started.none { it.requestCode == activity.REQUEST_CODE })
        generateSequence { shadowOf(activity).nextStartedActivity }.toList()

        // the basket opened from the screen reports a successful order: the review is asked for, the host has none
        LiveScreen.find<android.view.View>(activity, R.id.auctions_fab_checkout).performClick()
        LiveScreen.waitUntil { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val basket = shadowOf(activity).nextStartedActivityForResult
        assertEquals("cx.amber.checkout.ActivityBasket", basket.intent.component!!.className)
        generateSequence { shadowOf(activity).nextStartedActivity }.toList()
        shadowOf(activity).receiveResult(basket.intent, Activity.RESULT_OK,
            Intent().putExtra("cx.amber.gemporia.core.AppNavUtil.kWasSuccessful", true))
        LiveScreen.waitUntil { playCoreLogs("ReviewService : Play Store app is either not installed") == 1 }
        assertEquals(1, playCoreLogs("ReviewService : requestInAppReview (uk.co.gemtv)"))
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
