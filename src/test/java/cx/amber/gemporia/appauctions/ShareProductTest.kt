package cx.amber.gemporia.appauctions

import analytics.ShadowFirebaseAnalytics
import android.content.ComponentName
import android.content.Intent
import android.content.IntentSender
import android.os.Looper
import cx.amber.gemporia.appauctions.LiveScreen.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import stubs.StandInServer
import uk.co.gemtv.appauctions.R

/** Share a product from its details: the share link in the chooser, and the chooser's report of the chosen app. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowFirebaseAnalytics::class], instrumentedPackages = ["com.google.firebase.analytics"])
class ShareProductTest {
    private var server: StandInServer? = null
    private var details: ActivityController<ActivityAuctionProductDetails>? = null

    @After
    fun stop() {
        details?.pause()?.stop()?.destroy()
        server?.close()
        ShadowFirebaseAnalytics.reset() // a custom shadow's events outlive the test in the shared sandbox
    }

    @Test
    fun sharesTheLinkAndLogsTheChosenApp() {
        server = StandInServer.start()
        details = LiveScreen.openLink(server!!)
        val activity = details!!.get()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.apd_f_details) as FragmentAuctionsProductDetails
        waitUntil { fragment.productDetailsViewModel.getProductDetails().value != null }

        assertTrue(shadowOf(activity).clickMenuItem(R.id.menshare_share))
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("https://www.brightstone.example/share/gs1001/", send.getStringExtra(Intent.EXTRA_TEXT))

        // the chooser tells which app was picked (Android 15 hands the sender on under its result key)
        val report = chooser.getParcelableExtra(Intent.EXTRA_CHOOSER_RESULT_INTENT_SENDER, IntentSender::class.java)!!
        val mail = ComponentName("com.mail.example", "com.mail.example.Compose")
        report.sendIntent(activity, 0, Intent().putExtra(Intent.EXTRA_CHOSEN_COMPONENT, mail), null, null)
        shadowOf(Looper.getMainLooper()).idle()
        val (_, params) = ShadowFirebaseAnalytics.events.last { it.first == "share" }
        assertEquals("GS1001", params.getString("item_id"))
        assertEquals(mail.toString(), params.getString("destination"))
    }
}
