package cx.amber.ringsizertool

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import com.google.android.material.navigation.NavigationView
import cx.amber.gemporia.activities.ActivitySplashLoad
import cx.amber.gemporia.core.AppNavUtil
import cx.amber.gemporia.core.data.network.models.AmberProductVariation
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.StandInServer
import uk.co.gemtv.ringsizertool.R

/** The ring sizer, opened by name from the phone splash's menu and, for a product, through AppNavUtil. */
@RunWith(RobolectricTestRunner::class)
class ActivityBelroTraTest {
    private var server: StandInServer? = null

    @After
    fun stop() {
        server?.close()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun open(intent: Intent): ActivityBelroTra =
        Robolectric.buildActivity(ActivityBelroTra::class.java, intent).setup().get().also { idle() }

    private fun Activity.view(id: Int) = findViewById<View>(id)!!

    private fun Activity.text(id: Int) = (view(id) as TextView).text.toString()

    private fun Activity.click(id: Int) {
        view(id).performClick()
        idle()
    }

    /** The ring's inner diameter on screen, in millimetres. */
    private fun Activity.ringMillimetres() =
        view(R.id.rs_v_ring).layoutParams.width / resources.displayMetrics.xdpi * 25.4f

    private fun variation(id: Int, name: String) =
        AmberProductVariation(0, 100, 200 + id, 1, id, "Ring Size", name, id, false, false, false, null)

    private fun AppCompatActivity.currentFragment() =
        (supportFragmentManager.findFragmentById(R.id.rs_frag_navhost) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!

    @Test
    fun fromTheSplashMenuTheRingIsDrawnAtTrueSizeAndStepsThroughTheSizes() {
        server = StandInServer.start()
        val splash = Robolectric.buildActivity(ActivitySplashLoad::class.java).setup().get()
        val menu = (splash.view(uk.co.gemtv.R.id.splash_nv_navmenu) as NavigationView).menu
        splash.onNavigationItemSelected(menu.findItem(uk.co.gemtv.R.id.navmain_belrotra))
        val sizer = open(shadowOf(splash).nextStartedActivity)

        // the default size: variation 3, 17.4 mm, UK letters
        assertEquals("N - O", sizer.text(R.id.rs_tv_size))
        assertEquals(17.4f, sizer.ringMillimetres(), 0.2f)
        assertEquals(View.INVISIBLE, sizer.view(R.id.rs_tv_warning).visibility)
        sizer.click(R.id.rs_btn_next)
        assertEquals("P - Q", sizer.text(R.id.rs_tv_size))
        assertEquals(18.3f, sizer.ringMillimetres(), 0.2f)
        repeat(7) { sizer.click(R.id.rs_btn_previous) }
        // the first size stays the first
        assertEquals("D - E", sizer.text(R.id.rs_tv_size))
        assertEquals(13.4f, sizer.ringMillimetres(), 0.2f)
    }

    @Test
    fun openedForAProductItSkipsTheSizesItLacksAndReturnsTheChosenOne() {
        val host = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val launcher = host.activityResultRegistry.register("size", ActivityResultContracts.StartActivityForResult()) {}
        val variations = arrayListOf(variation(2, "L"), variation(4, "P"), variation(6, "T"))
        AppNavUtil.launchActivityBelroTraForResult(launcher, host,
            Intent().putParcelableArrayListExtra("cx.amber.gemporia.core.data.BundleKeys.variations", variations))
        val sizer = open(shadowOf(host).nextStartedActivityForResult.intent)

        // the default size (variation 3) is not made for this product
        assertEquals("N - O", sizer.text(R.id.rs_tv_size))
        assertEquals(View.VISIBLE, sizer.view(R.id.rs_tv_warning).visibility)
        sizer.click(R.id.rs_btn_next)
        assertEquals("P - Q", sizer.text(R.id.rs_tv_size))
        sizer.click(R.id.rs_btn_next)
        assertEquals("T - U", sizer.text(R.id.rs_tv_size))
        sizer.click(R.id.rs_btn_next)
        // nothing larger is made: the selection stays
        assertEquals("T - U", sizer.text(R.id.rs_tv_size))
        sizer.click(R.id.rs_btn_previous)
        assertEquals(View.INVISIBLE, sizer.view(R.id.rs_tv_warning).visibility)

        assertTrue(shadowOf(sizer).clickMenuItem(R.id.belrotra_confirm))
        assertTrue(sizer.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(sizer).resultCode)
        val chosen = shadowOf(sizer).resultIntent
            .getParcelableExtra("cx.amber.gemporia.core.data.BundleKeys.variationResult", AmberProductVariation::class.java)
        assertEquals(4, chosen?.variationOptionId)
    }

    @Test
    fun theRegionDefaultSizeAndCalibrationSettingsChangeTheRing() {
        val sizer = open(Intent())
        sizer.click(R.id.rs_btn_preferences)
        val settings = sizer.currentFragment() as PreferenceFragmentCompat
        fun choose(key: String, value: String) {
            val preference = settings.findPreference<ListPreference>(key)!!
            if (preference.callChangeListener(value)) preference.value = value
        }
        choose("com.gemporia.belrotra.FragmentBelroTraPreferences.PREF_RS_REGION", "2")
        val sizes = settings.findPreference<ListPreference>("com.gemporia.belrotra.FragmentBelroTraPreferences.PREF_RS_DEFAULT_SIZE")!!
        assertEquals("2", sizes.entries.first())
        choose(sizes.key, "5")
        assertEquals(sizer.getString(R.string.sizes) + " 9", sizes.summary)

        settings.findPreference<Preference>("com.gemporia.belrotra.FragmentBelroTraPreferences.PREF_CALIBRATE")!!.performClick()
        idle()
        repeat(5) { sizer.click(R.id.rscal_btn_increase) }
        sizer.onBackPressedDispatcher.onBackPressed()
        sizer.onBackPressedDispatcher.onBackPressed()
        idle()

        // US sizes from the new default (variation 5, 19 mm), the ring drawn 10% larger
        assertTrue(sizer.currentFragment() is FragmentBelroTra)
        assertEquals("9", sizer.text(R.id.rs_tv_size))
        assertEquals(19.0f * 1.1f, sizer.ringMillimetres(), 0.2f)
        assertFalse(sizer.isFinishing)
    }
}
