package cx.amber.gemporia.fragments

import analytics.ShadowFirebaseAnalytics
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.navigation.NavigationView
import cx.amber.gemporia.activities.ActivityGemporiaWebsite
import cx.amber.gemporia.activities.ActivityInternalWebView
import cx.amber.gemporia.core.data.network.sockets.SocketsViewModel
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
import uk.co.gemtv.R

/** The main navigation drawer, as the website screen holds it in its settings drawer. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowFirebaseAnalytics::class], instrumentedPackages = ["com.google.firebase.analytics"])
class FragmentMainNavigationTest {
    private fun Activity.header(id: Int) = requireViewById<NavigationView>(R.id.main_nav).getHeaderView(0).requireViewById<TextView>(id)
    private fun Activity.menu() = requireViewById<NavigationView>(R.id.main_nav).menu

    private fun select(activity: Activity, itemId: Int): Intent {
        activity.menu().performIdentifierAction(itemId, 0)
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun headerItemsAndSocialButtons() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val site = Robolectric.buildActivity(ActivityGemporiaWebsite::class.java).setup().get()
        site.requireViewById<ImageView>(R.id.website_iv_menu).performClick()

        assertEquals("Log in", site.header(R.id.settings_tv_loggedinname).text.toString())
        assertEquals(View.GONE, site.header(R.id.settings_tv_youareloggedinas).visibility)
        assertEquals("Instrument Testing", site.requireViewById<TextView>(R.id.mainnav_tv_dev).text.toString())
        assertEquals("v 7.3.10", site.requireViewById<TextView>(R.id.mainnav_tv_versionnum).text.toString())
        // the screen's own item is checked, and not opened again
        assertTrue(site.menu().findItem(R.id.navmain_viewmorejewllery).isChecked)
        assertNull(shadowOf(site).peekNextStartedActivity())
        // contact support is the splash's own item
        assertFalse(site.menu().findItem(R.id.navmain_contact_support).isVisible)
        // the header's settings icon and name open My Settings
        site.requireViewById<NavigationView>(R.id.main_nav).getHeaderView(0).requireViewById<View>(R.id.settings_iv_settings).performClick()
        assertEquals("cx.amber.auth.ActivityMySettings", shadowOf(site).nextStartedActivity.component?.className)
        site.header(R.id.settings_tv_loggedinname).performClick()
        assertEquals("cx.amber.auth.ActivityMySettings", shadowOf(site).nextStartedActivity.component?.className)

        val faq = select(site, R.id.navmain_faq)
        assertEquals(ActivityInternalWebView::class.java.name, faq.component?.className)
        assertEquals("https://www.shop.example/faq/app/?showhf=false", faq.getStringExtra("cx.amber.gemporia.core.AppNavUtil.keyUrl"))
        assertEquals(R.id.navmain_faq, faq.getIntExtra("cx.amber.gemporia.core.AppNavUtil.keyNavId", 0))
        val presenters = select(site, R.id.navmain_meetthepresneters)
        assertEquals("Meet the presenters", presenters.getStringExtra("cx.amber.gemporia.core.AppNavUtil.keyTitle"))
        // feature modules open by class name
        assertEquals("cx.amber.mycollection2.ActivityMyCollection", select(site, R.id.navmain_myjewellery).component?.className)
        assertEquals("cx.amber.gemporia.app.cynozo.ActivityCynoZo", select(site, R.id.navmain_cynozo).component?.className)
        assertEquals("cx.amber.ringsizertool.ActivityBelroTra", select(site, R.id.navmain_belrotra).component?.className)
        assertEquals("cx.amber.gemporia.appauctions.ActivityLoadAuctionChannel", select(site, R.id.navmain_liveauctions).component?.className)
        assertEquals(ActivityGemporiaWebsite::class.java.name, select(site, R.id.navmain_viewmorejewllery).component?.className)

        site.requireViewById<ImageView>(R.id.mainnav_iv_social_instagram).performClick()
        val instagram = shadowOf(site).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, instagram.action)
        assertEquals(Uri.parse("https://instagram.com/Gemporia"), instagram.data)
        val (event, params) = ShadowFirebaseAnalytics.events.last()
        assertEquals("select_content", event)
        assertEquals("SOCIAL_INSTAGRAM", params.getString("item_id"))
        site.requireViewById<ImageView>(R.id.mainnav_iv_social_tiktok).performClick()
        assertEquals(Uri.parse("https://www.tiktok.com/@gemporia_"), shadowOf(site).nextStartedActivity.data)

        // signed in: the stored customer's name
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putInt(app.getString(R.string.pref_key_customer_id), 42)
            .putString(app.getString(R.string.pref_key_first_name), "Ada")
            .putString(app.getString(R.string.pref_key_last_name), "Lovelace")
            .commit()
        val signedIn = Robolectric.buildActivity(ActivityGemporiaWebsite::class.java).setup().get()
        assertEquals("Ada Lovelace", signedIn.header(R.id.settings_tv_loggedinname).text.toString())
        assertEquals(View.VISIBLE, signedIn.header(R.id.settings_tv_youareloggedinas).visibility)
    }

    @Test
    fun liveAuctionsHiddenWhileDisasterRecoveryIsOn() {
        val activity = Robolectric.buildActivity(ActivityGemporiaWebsite::class.java).setup().get()
        val sockets = ViewModelProvider(activity as AppCompatActivity)[SocketsViewModel::class.java]
        assertTrue(activity.menu().findItem(R.id.navmain_liveauctions).isVisible)

        sockets.onDisasterRecoveryStatusChanged(true)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(activity.menu().findItem(R.id.navmain_liveauctions).isVisible)

        sockets.onDisasterRecoveryStatusChanged(false)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.menu().findItem(R.id.navmain_liveauctions).isVisible)
    }
}
