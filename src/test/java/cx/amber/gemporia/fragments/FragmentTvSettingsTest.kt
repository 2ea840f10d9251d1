package cx.amber.gemporia.fragments

import android.view.View
import androidx.fragment.app.Fragment
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.TwoStatePreference
import cx.amber.gemporia.R
import cx.amber.gemporia.TvPlayerFromTheStart
import cx.amber.gemporia.activities.ActivityMainTv
import host.HostTvApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The TV settings, opened with the Settings button of the auction controls. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostTvApplication::class, qualifiers = "w960dp-h540dp-land-television")
class FragmentTvSettingsTest {
    private val tv = TvPlayerFromTheStart()

    @After
    fun stop() = tv.close()

    private fun ActivityMainTv.preferences(): FragmentTvSettings.FragmentTvPreferences? {
        val host: Fragment = supportFragmentManager.findFragmentById(R.id.main_navgraph)!!
        val settings = host.childFragmentManager.primaryNavigationFragment as? FragmentTvSettings
        return settings?.childFragmentManager?.fragments?.filterIsInstance<FragmentTvSettings.FragmentTvPreferences>()?.firstOrNull()
    }

    /** A choice as its dialog makes it: the change listener first, then the value. */
    private fun choose(preference: Preference, value: Any) {
        if (preference.callChangeListener(value)) when (preference) {
            is ListPreference -> preference.value = value as String
            is TwoStatePreference -> preference.isChecked = value as Boolean
        }
    }

    @Test
    fun theChoicesReachThePlayer() {
        val player = tv.start()
        player.findViewById<View>(R.id.main_flbtn_settings)!!.performClick()
        tv.waitUntil { player.preferences()?.findPreference<ListPreference>("pref_currency")?.entries?.size == 3 }
        val settings = player.preferences()!!
        fun <T : Preference> pref(key: String) = settings.findPreference<T>(key)!!

        // currencies and delivery countries from the stored options, with the current ones as summaries
        assertEquals(listOf("1", "2", "3"), pref<ListPreference>("pref_currency").entryValues.map { it.toString() })
        assertEquals(listOf("49", "81"), pref<ListPreference>("pref_delivery_country").entryValues.map { it.toString() })
        tv.waitUntil { pref<ListPreference>("pref_delivery_country").summary == "United Kingdom" }

        choose(pref<ListPreference>("pref_currency"), "2")
        tv.waitUntil { player.viewModel.currencyIdLiveData.value == 2 }
        choose(pref<ListPreference>("pref_delivery_country"), "81")
        tv.waitUntil { pref<ListPreference>("pref_delivery_country").summary == "Germany" }
        assertEquals(81, player.viewModel.deliveryCountryIdLiveData.value)

        choose(pref<ListPreference>("pref_controls_position"), "1")
        assertEquals(1, player.viewModel.getAuctionControlsPositionValue())
        assertEquals("Right", pref<ListPreference>("pref_controls_position").summary)
        choose(pref<TwoStatePreference>("pref_show_video_gfx"), true)
        assertEquals(true, player.viewModel.isAppGraphicsShowing.value)
        choose(pref<TwoStatePreference>("pref_app_bars_enabled"), false)
        assertEquals(false, player.viewModel.isAppBarShowing().value)

        // back to the controls: they stand on the right
        player.onBackPressedDispatcher.onBackPressed()
        tv.waitUntil { player.findViewById<View>(R.id.main_cl_data) != null }
        val data = player.findViewById<View>(R.id.main_cl_data)!!.layoutParams as androidx.constraintlayout.widget.ConstraintLayout.LayoutParams
        assertEquals(1f, data.horizontalBias)
    }
}
