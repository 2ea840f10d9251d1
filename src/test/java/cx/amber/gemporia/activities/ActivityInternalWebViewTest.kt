package cx.amber.gemporia.activities

import android.content.Intent
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uk.co.gemtv.R

@RunWith(RobolectricTestRunner::class)
class ActivityInternalWebViewTest {
    @Test
    fun loadsUrlAndShowsTitleFromIntent() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), ActivityInternalWebView::class.java)
            .putExtra("cx.amber.gemporia.core.AppNavUtil.keyUrl", "https://www.shop.example/faq/app/?showhf=false")
            .putExtra("cx.amber.gemporia.core.AppNavUtil.keyTitle", "FAQ")
            .putExtra("cx.amber.gemporia.core.AppNavUtil.keyNavId", 0)
        val activity = Robolectric.buildActivity(ActivityInternalWebView::class.java, intent).setup().get()

        val webView = activity.findViewById<WebView>(R.id.webView)
        assertEquals("https://www.shop.example/faq/app/?showhf=false", shadowOf(webView).lastLoadedUrl)
        assertEquals("FAQ", activity.supportActionBar?.title)
    }
}
