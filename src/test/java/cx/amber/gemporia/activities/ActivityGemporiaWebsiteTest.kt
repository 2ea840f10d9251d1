package cx.amber.gemporia.activities

import android.app.Application
import android.webkit.CookieManager
import android.webkit.WebView
import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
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
}
