package cx.amber.auth

import android.app.Activity
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceManager
import app.network.ApiFactory
import cx.amber.gemporia.activities.ActivitySplashLoad
import host.idleOnClockUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

/** The settings screen (ActivityMySettings) and its developer settings, after the phone app's start stored the options. */
@RunWith(RobolectricTestRunner::class)
class ActivityMySettingsTest {
    private var server: StandInServer? = null

    @After
    fun stop() {
        server?.close()
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_UNSPECIFIED)
    }

    private fun ActivityMySettings.screen(): PreferenceFragmentCompat {
        val host = supportFragmentManager.findFragmentById(uk.co.gemtv.auth.R.id.fragmentContainerView) as Fragment
        return host.childFragmentManager.primaryNavigationFragment as PreferenceFragmentCompat
    }

    private fun ActivityMySettings.pref(key: String) = screen().findPreference<Preference>(key)!!

    /** The app starts (the splash stores the options), then the settings screen opens and its login entry logs in. */
    private fun settingsLoggedInAs(email: String, password: String): ActivityMySettings {
        val splash = Robolectric.buildActivity(ActivitySplashLoad::class.java).setup().get()
        idleOnClockUntil { shadowOf(splash).peekNextStartedActivity() != null }
        val activity = Robolectric.buildActivity(ActivityMySettings::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        activity.pref("prefScreen_login").performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val login = activity.loginDialog!!.viewBinding
        login.btnEmail.performClick()
        login.etEmail.setText(email)
        login.etPassword.setText(password)
        login.btnLogin.performClick()
        idleOnClockUntil { activity.sessionViewModel.isLoggedIn && activity.pref("prefScreen_login").title == "Log out" }
        return activity
    }

    /** Picks an entry of a list preference the way its dialog does. */
    private fun ActivityMySettings.choose(key: String, entry: String) {
        val list = screen().findPreference<ListPreference>(key)!!
        list.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = screen().parentFragmentManager.fragments.filterIsInstance<DialogFragment>().last().dialog as AlertDialog
        dialog.listView.performItemClick(null, list.entries.indexOf(entry), 0)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun logOutAsksFirstThenEndsTheSessionOnTheServer() {
        val stand = StandInServer.start().also { server = it }
        val activity = settingsLoggedInAs("alice@shop.example", "ruby1234")
        val key = activity.sessionViewModel.securityKey
        assertEquals("Logged in as Alice Stone", activity.pref("prefScreen_login").summary)
        assertTrue(activity.pref("prefScreen_delete_account").isVisible)
        assertFalse(activity.pref("prefScreen_secret").isVisible)

        activity.pref("prefScreen_login").performClick()
        val confirm = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(activity.getString(R.string.are_you_sure_you_want_to_logout),
            confirm.findViewById<android.widget.TextView>(android.R.id.message)!!.text)
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idleOnClockUntil { !activity.sessionViewModel.isLoggedIn && activity.pref("prefScreen_login").title == "Log in" }

        assertTrue(stand.requestedPaths().contains("POST /Auth/Logout"))
        assertFalse(stand.auth().isSessionOpen(key))
        assertEquals("", activity.pref("prefScreen_login").summary)
        assertFalse(activity.pref("prefScreen_delete_account").isVisible)
    }

    @Test
    fun currencyCountryAndThemeChangeAndTheWebsitePreferencesAreSaved() {
        val stand = StandInServer.start().also { server = it }
        val activity = settingsLoggedInAs("alice@shop.example", "ruby1234")
        val prefs = PreferenceManager.getDefaultSharedPreferences(activity)
        assertEquals("GBP (£)", activity.pref("cx.amber.auth.FragmentMySettings.prefCurrency").summary)

        activity.choose("cx.amber.auth.FragmentMySettings.prefDeliveryCountry", "Germany")
        idleOnClockUntil { stand.auth().websitePreferencesOf(1001) != null }
        assertEquals(81, prefs.getInt(activity.getString(R.string.spk_delivery_country_id), 0))
        assertEquals("Germany", activity.pref("cx.amber.auth.FragmentMySettings.prefDeliveryCountry").summary)
        assertEquals(81, stand.auth().websitePreferencesOf(1001)!!.get("deliveryCountryId").asInt)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)

        activity.choose("cx.amber.auth.FragmentMySettings.prefCurrency", "EUR (€)")
        idleOnClockUntil { prefs.getInt(activity.getString(R.string.spk_currency_id), 0) == 2 }
        assertEquals("de-DE", prefs.getString(activity.getString(R.string.spk_currency_culture), ""))
        assertEquals("€", prefs.getString(activity.getString(R.string.spk_currency_symbol), ""))

        activity.pref("prefScreen_terms").performClick()
        val terms = shadowOf(activity).nextStartedActivity
        assertEquals("cx.amber.gemporia.activities.ActivityInternalWebView", terms.component?.className)
        assertEquals("https://www.shop.example/terms-and-conditions/?showhf=false", terms.getStringExtra("cx.amber.gemporia.core.AppNavUtil.keyUrl"))

        activity.choose(activity.getString(R.string.spk_theme_mode), "Dark")
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        assertEquals("2", prefs.getString(activity.getString(R.string.spk_theme_mode), ""))
    }

    @Test
    fun developerSettingsAreOpenToTestUsersAndSwitchTheApiEnvironment() {
        StandInServer.start().also { server = it }
        // the entry is set up with the screen, so it shows the next time settings open
        assertFalse(settingsLoggedInAs("dev@shop.example", "opal5678").pref("prefScreen_secret").isVisible)
        val activity = Robolectric.buildActivity(ActivityMySettings::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.pref("prefScreen_secret").isVisible)

        activity.pref("prefScreen_secret").performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val secret = activity.screen() as FragmentSecretSettings
        assertEquals("Version 7.3.10", secret.findPreference<Preference>("cx.amber.gemporia.preferences.version.build")!!.title)
        val environment = secret.findPreference<ListPreference>(activity.getString(R.string.pref_api_environment))!!
        assertEquals("Testing", environment.summary)

        activity.choose(activity.getString(R.string.pref_api_environment), "Live")
        idleOnClockUntil { environment.summary == "Live" }
        assertEquals("Force close the app for changes to take effect", ShadowToast.getTextOfLatestToast())
        assertEquals("api.shoplive.example", ApiFactory.retrofit.baseUrl().host)

        secret.findPreference<Preference>("cx.amber.gemporia.preferences.notification_test_user")!!.performClick()
        val info = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(info.isShowing)
        assertTrue(info.findViewById<android.widget.TextView>(android.R.id.message)!!.text.contains("TEST_NOTIFICATION_USER = true"))
    }
}
