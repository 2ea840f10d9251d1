package cx.amber.gemporia.activities

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import java.time.Duration
import android.webkit.CookieManager
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uk.co.gemtv.R

@RunWith(RobolectricTestRunner::class)
class ActivityGemporiaWebsiteTest {
    @Test
    fun loadsSitePageWithSessionCookie() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putInt(app.getString(R.string.pref_key_customer_id), 42)
            .putString(app.getString(R.string.pref_key_security_key), "key42")
            .putString(app.getString(R.string.spk_currency_culture), "en-US")
            .commit()

        val activity = Robolectric.buildActivity(ActivityGemporiaWebsite::class.java).setup().get()

        val webView = activity.findViewById<WebView>(R.id.website_wv_webview)
        assertEquals("https://www.jewellery-store.example/en-US", shadowOf(webView).lastLoadedUrl)
        assertEquals("sec=ci=42&sk=key42",
            CookieManager.getInstance().getCookie("https://www.jewellery-store.example"))
        assertEquals("View more jewellery", activity.title)
    }

    @Test
    fun viewInBrowserAndTheSettingsDrawer() {
        val activity = Robolectric.buildActivity(ActivityGemporiaWebsite::class.java).setup().get()
        val drawer = activity.requireViewById<DrawerLayout>(R.id.website_dl_settings)
        // the drawer slides as frames are drawn; the host draws none, so the test steps its frames
        val frames = { repeat(60) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)); drawer.computeScroll() } }
        activity.requireViewById<ImageView>(R.id.website_iv_menu).performClick()
        frames()
        assertTrue(drawer.isOpen)
        activity.requireViewById<ImageView>(R.id.website_iv_menu).performClick()
        frames()
        assertFalse(drawer.isOpen)

        // the page the site shows now opens in the browser
        shadowOf(activity.requireViewById<WebView>(R.id.website_wv_webview)).pushEntryToHistory("https://www.jewellery-store.example/en-GB/rings")
        activity.requireViewById<TextView>(R.id.website_tv_viewinbrowser).performClick()
        val browser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals(Uri.parse("https://www.jewellery-store.example/en-GB/rings"), browser.data)
    }
}
