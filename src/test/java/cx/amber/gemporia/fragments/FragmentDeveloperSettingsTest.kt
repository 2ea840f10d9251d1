package cx.amber.gemporia.fragments

import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.preference.ListPreference
import androidx.preference.Preference
import cx.amber.gemporia.R
import cx.amber.gemporia.TvPlayerFromTheStart
import cx.amber.gemporia.activities.ActivityMainTv
import cx.amber.gemporia.activities.ActivitySplashLoadTV
import host.HostTvApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** The TV developer settings, opened by holding D on the controls' Settings button for 10 s. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostTvApplication::class, qualifiers = "w960dp-h540dp-land-television")
class FragmentDeveloperSettingsTest {
    private val tv = TvPlayerFromTheStart()

    @After
    fun stop() = tv.close()

    private fun ActivityMainTv.developerPreferences(): FragmentDeveloperSettings.FragmentDeveloperPreferences? {
        val host: Fragment = supportFragmentManager.findFragmentById(R.id.main_navgraph)!!
        val settings = host.childFragmentManager.primaryNavigationFragment as? FragmentDeveloperSettings
        return settings?.childFragmentManager?.fragments?.filterIsInstance<FragmentDeveloperSettings.FragmentDeveloperPreferences>()?.firstOrNull()
    }

    private fun holdD(button: View, millis: Long) {
        button.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_D))
        val end = System.currentTimeMillis() + millis // the hold is timed on the wall clock
        tv.waitUntil(millis / 1000 + 2) { System.currentTimeMillis() > end }
        button.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_D))
        tv.waitUntil(2) { true }
    }

    @Test
    fun holdingDOpensThemAndANewApiEnvironmentRestartsAtTheSplash() {
        val player = tv.start()
        val button = player.findViewById<View>(R.id.main_flbtn_settings)!!
        assertTrue(button.requestFocus())
        holdD(button, 1_000)
        assertNull(player.developerPreferences())
        holdD(button, 10_100)
        tv.waitUntil { player.developerPreferences() != null }
        val settings = player.developerPreferences()!!
        fun <T : Preference> pref(key: String) = settings.findPreference<T>(key)!!

        assertEquals("Version 2.5.3", pref<Preference>(FragmentDeveloperSettings.kBuildVersion).title)
        assertEquals("Build 2150052", pref<Preference>(FragmentDeveloperSettings.kBuildVersion).summary)
        assertEquals("Testing", pref<ListPreference>("pref_api_environment").summary)
        assertEquals("Stand-in", pref<ListPreference>("pref_mux_env").summary)

        val environment = pref<ListPreference>("pref_api_environment")
        if (environment.callChangeListener("Dev")) environment.value = "Dev"
        tv.waitUntil { ShadowToast.getTextOfLatestToast() == "App will restart with changes" }
        assertEquals("Dev", environment.summary)
        tv.waitUntil { generateSequence { shadowOf(player).nextStartedActivity }.any { it.component?.className == ActivitySplashLoadTV::class.java.name } }
        assertTrue(player.isFinishing)
    }
}
