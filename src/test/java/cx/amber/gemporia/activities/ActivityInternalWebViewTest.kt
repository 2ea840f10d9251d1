package cx.amber.gemporia.activities

import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertArrayEquals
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

    @Test
    fun mailtoOpensAnEmailAndBackWalksTheWebHistory() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), ActivityInternalWebView::class.java)
            .putExtra("cx.amber.gemporia.core.AppNavUtil.keyUrl", "https://www.shop.example/faq/app/?showhf=false")
            .putExtra("cx.amber.gemporia.core.AppNavUtil.keyTitle", "FAQ")
        val activity = Robolectric.buildActivity(ActivityInternalWebView::class.java, intent).setup().get()
        val webView = activity.findViewById<WebView>(R.id.webView)
        val client = shadowOf(webView).webViewClient

        val mailto = Uri.parse("mailto:help@shop.example?subject=Order&body=Hello&cc=orders@shop.example")
        val request = object : WebResourceRequest {
            override fun getUrl() = mailto
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        assertTrue(client.shouldOverrideUrlLoading(webView, request))
        val email = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, email.action)
        assertArrayEquals(arrayOf("help@shop.example"), email.getStringArrayExtra(Intent.EXTRA_EMAIL))
        assertEquals("Order", email.getStringExtra(Intent.EXTRA_SUBJECT))
        assertArrayEquals(arrayOf("orders@shop.example"), email.getStringArrayExtra(Intent.EXTRA_CC))

        // a finished page hands back presses to the web history while there is one
        client.onPageFinished(webView, "https://www.shop.example/faq/app/?showhf=false")
        shadowOf(webView).setCanGoBack(true)
        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals(1, shadowOf(webView).goBackInvocations)
        assertFalse(activity.isFinishing)
        shadowOf(webView).setCanGoBack(false)
        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals(1, shadowOf(webView).goBackInvocations)
        assertTrue(activity.isFinishing)
    }
}
