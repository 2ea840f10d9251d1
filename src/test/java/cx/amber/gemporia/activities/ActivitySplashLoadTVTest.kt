package cx.amber.gemporia.activities

import android.content.DialogInterface
import android.content.Intent
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import cx.amber.gemporia.core.data.room.AmberRoomDatabaseHelper
import host.HostTvApplication
import host.runUntil
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubs.StandInServer

/** The TV app's start: the splash checks the app version, stores the options and opens the channel loader. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostTvApplication::class, qualifiers = "w960dp-h540dp-land-television")
class ActivitySplashLoadTVTest {
    private lateinit var server: StandInServer

    @After
    fun stop() {
        if (::server.isInitialized) server.close()
    }

    private fun splash() = Robolectric.buildActivity(ActivitySplashLoadTV::class.java).setup().get()

    private fun latestDialog() = ShadowDialog.getLatestDialog() as AlertDialog?

    @Test
    fun storesTheOptionsAndOpensTheChannelLoader() {
        server = StandInServer.start()
        val activity = runUntil(splash()) { shadowOf(it).peekNextStartedActivity() != null }

        assertEquals(ActivityLoadChannelTv::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertTrue(activity.isFinishing)
        val settings = AmberRoomDatabaseHelper.getInstance(activity).settingsDao()
        runBlocking {
            assertEquals(1, settings.getAllLanguages().size)
            assertEquals(3, settings.getAllCurrencies().size)
            assertEquals(2, settings.getAllEnabledDeliveryCountries().size) // the third is not enabled
        }
        assertTrue(server.requestedPaths().any { it.startsWith("GET /Options/OptionsData") })
    }

    @Test
    fun aboveTheMinimumVersionOnlyTheStoreIsOffered() {
        server = StandInServer.start()
        server.setMinAppVersion(2150053)
        val activity = runUntil(splash()) { latestDialog()?.isShowing == true }

        val dialog = latestDialog()!!
        assertEquals(activity.getString(cx.amber.gemporia.R.string.update_required_goto_app_store),
            dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertFalse(shadowOf(dialog).isCancelable)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        runUntil(activity) { false.also { Thread.sleep(300) } }

        val store = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=${activity.packageName}", store.dataString)
        // the check stays in force: no options are fetched and the channel loader never opens
        assertNull(shadowOf(activity).nextStartedActivity)
        assertFalse(server.requestedPaths().any { it.startsWith("GET /Options/OptionsData") })
    }

    @Test
    fun theErrorDialogRetriesTheChecks() {
        server = StandInServer.start()
        server.setFailing(true)
        val activity = runUntil(splash()) { latestDialog()?.isShowing == true }
        assertEquals("Version check failed", latestDialog()!!.findViewById<TextView>(android.R.id.message)!!.text.toString())

        server.setFailing(false)
        latestDialog()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        runUntil(activity) { shadowOf(it).peekNextStartedActivity() != null }
        assertEquals(ActivityLoadChannelTv::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun withNoServerTheChecksEndInAnErrorThatOnlyOkCloses() {
        runUntil(splash()) { latestDialog()?.isShowing == true }

        val dialog = latestDialog()!!
        assertEquals("Could not complete checks", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertFalse(shadowOf(dialog).isCancelable)
    }
}
