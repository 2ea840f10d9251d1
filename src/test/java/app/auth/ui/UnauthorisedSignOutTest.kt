package app.auth.ui

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import app.network.ApiFactory
import cx.amber.gemporia.core.AppNavUtil
import cx.amber.mycollection2.ActivityMyCollection
import host.idleUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.StandInServer
import uk.co.gemtv.R

/** A 401 from the server signs the user out through the listeners ApiFactory keeps; here on My Jewellery. */
@RunWith(RobolectricTestRunner::class)
class UnauthorisedSignOutTest {
    private var server: StandInServer? = null

    @After
    fun stop() {
        server?.close()
    }

    @Test
    fun aSessionTheServerNoLongerKnowsIsSignedOutWithTheLoginErrorMessage() {
        val stand = StandInServer.start().also { server = it }
        val app = ApplicationProvider.getApplicationContext<Application>()
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        val host = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        AppNavUtil.launchMyJewellery(host, Intent())
        val controller = Robolectric.buildActivity(ActivityMyCollection::class.java, shadowOf(host).nextStartedActivity).setup()
        val activity = controller.get()
        activity.showLoginDialog(null)
        shadowOf(Looper.getMainLooper()).idle()
        val login = activity.loginDialog!!.viewBinding
        login.btnEmail.performClick()
        login.etEmail.setText("alice@shop.example")
        login.etPassword.setText("ruby1234")
        login.btnLogin.performClick()
        idleUntil { activity.sessionViewModel.isLoggedIn }
        assertTrue(ApiFactory.unauthorisedListeners.contains(activity))

        // signed out elsewhere: the next call with the old security key is refused
        stand.auth().endSessionsOf(1001)
        activity.authViewModel.loadAll()
        idleUntil { !activity.sessionViewModel.isLoggedIn }

        assertFalse(activity.sessionViewModel.isLoggedIn)
        assertEquals("", activity.sessionViewModel.securityKey)
        assertEquals(activity.getString(uk.co.gemtv.auth.R.string.there_was_a_login_error), ShadowToast.getTextOfLatestToast())
        // not an explicit logout, so One Tap may sign the user in again by itself
        assertFalse(PreferenceManager.getDefaultSharedPreferences(activity)
            .getBoolean(activity.getString(R.string.pref_has_explicitly_logged_out), true))

        controller.pause()
        assertFalse(ApiFactory.unauthorisedListeners.contains(activity))
    }
}
