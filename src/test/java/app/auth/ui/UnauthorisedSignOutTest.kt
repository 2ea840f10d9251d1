package app.auth.ui

import android.os.Looper
import androidx.preference.PreferenceManager
import app.network.ApiFactory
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

/**
 * A 401 from the server signs the user out through the listeners ApiFactory keeps. The screens that
 * keep BaseLoginActivity's own handling (basket, live auctions, My Jewellery, stories) are not in the
 * build yet, so a bare screen on BaseLoginActivity stands for them.
 */
@RunWith(RobolectricTestRunner::class)
class UnauthorisedSignOutTest {
    class SignedInScreen : BaseLoginActivity()

    private var server: StandInServer? = null

    @After
    fun stop() {
        server?.close()
    }

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aSessionTheServerNoLongerKnowsIsSignedOutWithTheLoginErrorMessage() {
        val stand = StandInServer.start().also { server = it }
        val controller = Robolectric.buildActivity(SignedInScreen::class.java).setup()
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
