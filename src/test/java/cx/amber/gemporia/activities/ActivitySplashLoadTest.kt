package cx.amber.gemporia.activities

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import app.di.ServiceLocator
import host.runUntil
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.StandInServer
import uk.co.gemtv.R

/** The phone app's start: the splash downloads the settings from the stand-in server and opens the live auctions. */
@RunWith(RobolectricTestRunner::class)
class ActivitySplashLoadTest {
    private var server: StandInServer? = null

    @After
    fun stop() {
        server?.close()
    }

    private fun startSplash(until: (Activity) -> Boolean): Activity =
        runUntil(Robolectric.buildActivity(ActivitySplashLoad::class.java).setup().get(), until)

    @Test
    fun downloadsTheSettingsAndOpensTheLiveAuctions() {
        val stand = StandInServer.start().also { server = it }
        // the next screen opens once the options are stored; the cookie and device registration go on behind it
        val activity = startSplash { shadowOf(it).peekNextStartedActivity() != null && stand.registeredDeviceCount() == 1 }

        val next = shadowOf(activity).nextStartedActivity
        assertEquals("cx.amber.gemporia.appauctions.ActivityLoadAuctionChannel", next.component?.className)
        assertTrue(activity.isFinishing)
        assertEquals(1, stand.registeredDeviceCount())
        val cookie = PreferenceManager.getDefaultSharedPreferences(activity)
            .getString(activity.getString(R.string.pref_key_anon_cookie_id), "")
        assertEquals(stand.issuedCookieIds().single(), cookie)
        assertEquals(3, runBlocking { ServiceLocator.getDatabase(activity).settingsDao().getAllCurrencies().size })
    }

    @Test
    fun aRequiredUpdateStopsTheStartAtTheStorePage() {
        val stand = StandInServer.start().also { server = it }
        stand.setMinAppVersion(2100275)
        val activity = startSplash { ShadowDialog.getLatestDialog() != null }

        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertEquals(activity.getString(R.string.update_required_goto_app_store), dialog.findViewById<android.widget.TextView>(android.R.id.message)?.text.toString())
        assertEquals(false, shadowOf(dialog).isCancelable)
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val store = shadowOf(activity).nextStartedActivity
        assertEquals("market://details?id=uk.co.gemtv", store.data.toString())
        assertTrue(stand.requestedPaths().none { it.contains("OptionsData") })
    }

    @Test
    fun withoutANetworkTheNoInternetDialogShows() {
        val connectivity = ApplicationProvider.getApplicationContext<Context>()
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(connectivity).setActiveNetworkInfo(null)
        val activity = startSplash { ShadowDialog.getLatestDialog() != null }

        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        val message = dialog.findViewById<android.widget.TextView>(android.R.id.message)
        assertEquals(activity.getString(R.string.you_dont_have_internet), message?.text.toString())
        assertEquals(null, shadowOf(activity).peekNextStartedActivity())
    }

    @Test
    fun anUnreachableServerShowsTheUndefinedError() {
        val activity = startSplash { ShadowToast.getLatestToast() != null }

        assertEquals(activity.getString(R.string.error_undefined), ShadowToast.getTextOfLatestToast())
        assertEquals(null, shadowOf(activity).peekNextStartedActivity())
    }
}
