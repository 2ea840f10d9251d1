package app.auth.ui

import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceManager
import cx.amber.auth.ActivityMySettings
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

/** The login dialog of BaseLoginActivity, opened from the settings screen's login entry. */
@RunWith(RobolectricTestRunner::class)
class LoginDialogTest {
    private var server: StandInServer? = null

    @After
    fun stop() {
        server?.close()
    }

    private fun settingsScreen(activity: ActivityMySettings): PreferenceFragmentCompat {
        val host = activity.supportFragmentManager.findFragmentById(uk.co.gemtv.auth.R.id.fragmentContainerView) as Fragment
        return host.childFragmentManager.primaryNavigationFragment as PreferenceFragmentCompat
    }

    /** Opens the settings screen and taps its login entry, which shows the login dialog on its buttons page. */
    private fun openLoginDialog(): Pair<ActivityMySettings, LoginDialogFragment> {
        val activity = Robolectric.buildActivity(ActivityMySettings::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        settingsScreen(activity).findPreference<Preference>("prefScreen_login")!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.loginDialog!!
        assertTrue(dialog.dialog!!.isShowing)
        assertEquals(0, dialog.viewBinding.viewFlipper.displayedChild)
        return activity to dialog
    }

    private fun logIn(dialog: LoginDialogFragment, email: String, password: String) {
        dialog.viewBinding.btnEmail.performClick()
        dialog.viewBinding.etEmail.setText(email)
        dialog.viewBinding.etPassword.setText(password)
        dialog.viewBinding.btnLogin.performClick()
    }

    @Test
    fun anEmailLoginStoresTheSessionAndTheSettingsShowTheCustomer() {
        val stand = StandInServer.start().also { server = it }
        val (activity, dialog) = openLoginDialog()

        logIn(dialog, "alice@shop.example", "ruby1234")
        idleUntil { activity.sessionViewModel.isLoggedIn && !dialog.isAdded }

        val prefs = PreferenceManager.getDefaultSharedPreferences(activity)
        assertEquals(1001, prefs.getInt(activity.getString(R.string.pref_key_customer_id), 0))
        assertEquals("Alice Stone", activity.sessionViewModel.customerFullName)
        assertTrue(stand.auth().isSessionOpen(activity.sessionViewModel.securityKey))
        assertEquals("Welcome Alice Stone", ShadowToast.getTextOfLatestToast())
        // the waiting action goes on: the settings screen shows the logged-in customer
        val login = settingsScreen(activity).findPreference<Preference>("prefScreen_login")!!
        assertEquals("Log out", login.title)
        assertEquals("Logged in as Alice Stone", login.summary)
    }

    @Test
    fun theEmailFormChecksTheAddressThenThePassword() {
        StandInServer.start().also { server = it }
        val (activity, dialog) = openLoginDialog()
        val binding = dialog.viewBinding

        logIn(dialog, "alice@shop", "ruby1234")
        assertEquals(activity.getString(R.string.please_enter_valid_email_address), binding.tilEmail.error)
        assertEquals(null, binding.tilPassword.error?.toString()?.ifEmpty { null })

        logIn(dialog, "alice@shop.example", "")
        assertEquals(activity.getString(R.string.please_enter_your_passsword), binding.tilPassword.error)
        assertFalse(binding.tilEmail.isErrorEnabled)
        assertFalse(activity.loginRequested)
        assertEquals(0, server!!.requestedPaths().count { it.endsWith("LoginViaEmail") })
    }

    @Test
    fun eachRefusedLoginShowsItsMessageAndLeavesTheUserLoggedOut() {
        StandInServer.start().also { server = it }
        val (activity, dialog) = openLoginDialog()
        fun refused(email: String, password: String): String? {
            ShadowToast.reset()
            logIn(dialog, email, password)
            idleUntil { ShadowToast.getLatestToast() != null && !activity.loginRequested }
            assertEquals(View.VISIBLE, dialog.viewBinding.btnLogin.visibility)
            return ShadowToast.getTextOfLatestToast()
        }

        assertEquals(activity.getString(R.string.email_password_does_not_match), refused("nobody@shop.example", "x"))
        assertEquals(activity.getString(R.string.your_account_has_been_disabled), refused("dora@shop.example", "topaz999"))
        repeat(4) { refused("alice@shop.example", "wrong") }
        assertEquals(activity.getString(R.string.email_password_does_not_match), refused("alice@shop.example", "wrong"))
        // the right password no longer helps once the account is locked
        assertEquals(activity.getString(R.string.youre_not_able_to_login_at_this_time), refused("alice@shop.example", "ruby1234"))
        assertFalse(activity.sessionViewModel.isLoggedIn)
        assertTrue(dialog.dialog!!.isShowing)
    }

    @Test
    fun theResetFormSendsTheResetLinkAndBackFlipsToTheEmailForm() {
        val stand = StandInServer.start().also { server = it }
        val (_, dialog) = openLoginDialog()
        val binding = dialog.viewBinding
        binding.btnEmail.performClick()
        binding.tvForgot2.performClick()
        assertEquals(2, binding.viewFlipper.displayedChild)
        dialog.dialog!!.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertEquals(1, binding.viewFlipper.displayedChild)
        binding.tvForgot2.performClick()

        binding.etResetEmail.setText("alice@shop.example")
        binding.btnResetPassword.performClick()
        idleUntil { stand.auth().passwordResetsSentTo().isNotEmpty() }

        assertEquals(listOf("alice@shop.example"), stand.auth().passwordResetsSentTo())
        assertFalse(dialog.isAdded)
    }
}
