package cx.amber.auth

import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import app.auth.ui.FragmentHolder
import com.facebook.AccessToken
import com.facebook.login.LoginResult
import host.idleOnClockUntil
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
import org.robolectric.shadows.ShadowDialog
import android.view.View
import stubs.StandInServer
import uk.co.gemtv.auth.R

/** Delete account, from the settings screen of a logged-in customer. */
@RunWith(RobolectricTestRunner::class)
class FragmentDeleteAccountStartTest {
    private var server: StandInServer? = null

    @After
    fun stop() {
        server?.close()
    }

    private fun ActivityMySettings.screen(): Fragment {
        val host = supportFragmentManager.findFragmentById(R.id.fragmentContainerView) as Fragment
        return host.childFragmentManager.primaryNavigationFragment!!
    }

    private fun ActivityMySettings.pref(key: String) = (screen() as PreferenceFragmentCompat).findPreference<Preference>(key)!!

    private fun settings(): ActivityMySettings {
        val activity = Robolectric.buildActivity(ActivityMySettings::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        activity.pref("prefScreen_login").performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /** Opens delete account, types the confirmation word and confirms the warning. */
    private fun ActivityMySettings.confirmDelete(): FragmentDeleteAccountStart {
        pref("prefScreen_delete_account").performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val delete = screen() as FragmentDeleteAccountStart
        val binding = delete.viewBinding
        binding.etInput.setText("Delete accoun")
        assertFalse(binding.btnPrimary.isEnabled)
        binding.etInput.setText(getString(R.string.delete_account))
        assertTrue(binding.btnPrimary.isEnabled)
        binding.btnPrimary.performClick()
        val warning = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(getString(R.string.delete_account_warning), warning.findViewById<TextView>(android.R.id.message)!!.text)
        warning.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        return delete
    }

    @Test
    fun theTypedWordTheWarningAndThePasswordDeleteTheAccount() {
        val stand = StandInServer.start().also { server = it }
        val activity = settings()
        val login = activity.loginDialog!!.viewBinding
        login.btnEmail.performClick()
        login.etEmail.setText("alice@shop.example")
        login.etPassword.setText("ruby1234")
        login.btnLogin.performClick()
        idleOnClockUntil { activity.sessionViewModel.isLoggedIn && activity.pref("prefScreen_delete_account").isVisible }

        val delete = activity.confirmDelete()
        val binding = delete.viewBinding
        idleOnClockUntil { binding.passwordLayout.visibility == View.VISIBLE }
        binding.passwordField.setText("emerald")
        binding.btnSecondary.performClick()
        idleOnClockUntil { binding.passwordField.error != null }
        assertEquals("Password Error", binding.passwordField.error)
        assertTrue(stand.auth().customerByEmail("alice@shop.example") != null)

        binding.passwordField.setText("ruby1234")
        binding.btnSecondary.performClick()
        idleOnClockUntil { activity.screen() is PreferenceFragmentCompat && activity.pref("prefScreen_login").title == "Log in" }

        assertNull(stand.auth().customerByEmail("alice@shop.example"))
        assertFalse(activity.sessionViewModel.isLoggedIn)
        assertEquals("Log in", activity.pref("prefScreen_login").title)
    }

    @Test
    fun anAccountWithoutAPasswordIsDeletedWithoutThePasswordStep() {
        val stand = StandInServer.start().also { server = it }
        val activity = settings()
        val token = AccessToken("EAAStandInGina", activity.getString(uk.co.gemtv.R.string.facebook_app_id),
            "100000000000005", listOf("email"), null, null, null, null, null, null)
        FragmentHolder(activity.loginDialog!!).onSuccess(LoginResult(token, null, setOf("email"), emptySet()))
        idleOnClockUntil { activity.sessionViewModel.isLoggedIn && activity.pref("prefScreen_delete_account").isVisible }

        activity.confirmDelete()
        idleOnClockUntil { activity.screen() is PreferenceFragmentCompat && activity.pref("prefScreen_login").title == "Log in" }

        assertNull(stand.auth().customerByEmail("gina@mail.example"))
        assertFalse(activity.sessionViewModel.isLoggedIn)
        assertEquals(0, stand.requestedPaths().count { it.endsWith("PasswordCheck") })
    }
}
