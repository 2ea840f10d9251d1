package cx.amber.gemporia.appauctions

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.auctions.ui.JsMessageBridge
import app.session.SessionViewModel
import cx.amber.checkout.signIn
import cx.amber.gemporia.activities.ActivitySplashLoad
import cx.amber.gemporia.appauctions.LiveScreen.waitUntil
import cx.amber.gemporia.core.data.network.models.AmberLiveChannel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import stubs.StandInServer
import uk.co.gemtv.appauctions.R

/**
 * Authenticated web page: buying a personalised lot opens the gift page with the customer's session cookie; the page's
 * message through the JS bridge puts the gift in the basket; the page's file input gets the picked image.
 */
@RunWith(RobolectricTestRunner::class)
class AuthenticatedUrlTest {
    private val channelKey = "cx.amber.gemporia.appauctions.ActivityLiveAuctions.BK_CHANNEL"
    private var server: StandInServer? = null
    private var live: ActivityController<ActivityLiveAuctions2>? = null

    @After
    fun stop() {
        LiveScreen.close(live, server)
    }

    /** The live screen on channel 2, as the channel loader opens it when the intent asks for that channel. */
    @Suppress("DEPRECATION")
    private fun liveOnChannelTwo(): Intent {
        val splash = Robolectric.buildActivity(ActivitySplashLoad::class.java).setup().get()
        val loaderIntent = LiveScreen.nextStarted(splash)
        val first = LiveScreen.nextStarted(Robolectric.buildActivity(ActivityLoadAuctionChannel::class.java, loaderIntent).setup().get())
        val asked = first.getParcelableExtra<AmberLiveChannel>(channelKey)!!.copy(channelId = 2)
        return LiveScreen.nextStarted(
            Robolectric.buildActivity(ActivityLoadAuctionChannel::class.java, Intent(loaderIntent).putExtra(channelKey, asked)).setup().get()
        )
    }

    @Test
    fun personalisedLotOpensTheGiftPageWithTheSessionAndItsMessageAddsTheGift() {
        server = StandInServer.start()
        val app = ApplicationProvider.getApplicationContext<Application>()
        signIn(app)
        live = LiveScreen.open(liveOnChannelTwo())
        val activity = live!!.get()
        // the hub has joined before the screen closes, so no connection outlives the test
        LiveScreen.waitUntil { server!!.auctions().hubGroups().contains("channels-2") }
        LiveScreen.advanceToLot(server!!, activity, "GS2002")
        LiveScreen.find<TextView>(activity, R.id.add_to_basket_btn_add_to_basket).performClick()
        val opened = LiveScreen.nextStarted(activity)
        val url = server!!.url() + "/Personalise/GS2002/"
        assertEquals(ActivityAuthenticatedUrl::class.java.name, opened.component!!.className)
        assertEquals(url, opened.getStringExtra("uk.co.gemtv.activities.ActivityAuthenticatedUrl.bkUrl"))

        val page = Robolectric.buildActivity(ActivityAuthenticatedUrl::class.java, opened).setup().get()
        val webView = page.findViewById<WebView>(R.id.authurl_wv_webview)!!
        val web = shadowOf(webView)
        assertEquals(url, web.lastLoadedUrl)
        val session = SessionViewModel(app)
        val cookies = CookieManager.getInstance().getCookie(url)
        assertTrue(cookies, cookies.contains("sec=ci=${session.userId}&sk=${session.securityKey}"))
        assertTrue(cookies, cookies.contains("userpref=c=en-GB&lang=en-GB&langid=23&cuid=1&dcid=49"))

        // after each page the listener is injected; it hands the page's messages to the bridge
        web.webViewClient.onPageFinished(webView, url)
        assertEquals("javascript:JsObject.receiveMessage(location.origin);", web.lastLoadedUrl)
        val bridge = web.getJavascriptInterface("JsObject") as JsMessageBridge

        // the page's file input: the image picker, its answer goes back to the page
        var picked: Array<Uri>? = null
        web.webChromeClient!!.onShowFileChooser(webView, { picked = it }, null)
        val loading = page.findViewById<View>(R.id.authurl_cl_loading)!!
        assertEquals(View.VISIBLE, loading.visibility)
        val chooser = shadowOf(page).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, chooser.intent.action)
        assertEquals("image/*", chooser.intent.type)
        val image = Uri.parse("content://media/external/images/media/7")
        shadowOf(page).receiveResult(chooser.intent, Activity.RESULT_OK, Intent().setData(image))
        assertEquals(listOf(image), picked?.toList())

        // the origin message is no gift; the gift page's message puts the gift in the basket
        bridge.receiveMessage(server!!.url())
        assertEquals(View.INVISIBLE, loading.visibility)
        assertFalse(page.isFinishing)
        ShadowToast.reset()
        bridge.receiveMessage("""{"items":[{"ref":"PJ-GS2002-1","thumbnails":[{"url":"https://cdn.shopcdn.example/Personalised/PJ-GS2002-1.jpg"}]}]}""")
        waitUntil { page.isFinishing }
        assertEquals("Added to basket", ShadowToast.getTextOfLatestToast().toString())
        assertEquals(1, server!!.basket().basketOf(session.userId)["GS2002"])
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aCancelledChooserAnswersWithNothingAndASoldOutGiftKeepsThePageOpen() {
        server = StandInServer.start()
        val app = ApplicationProvider.getApplicationContext<Application>()
        signIn(app)
        val intent = Intent(app, ActivityAuthenticatedUrl::class.java)
            .putExtra("uk.co.gemtv.activities.ActivityAuthenticatedUrl.bkUrl", server!!.url() + "/Personalise/GS2002/")
            .putExtra("uk.co.gemtv.activities.ActivityAuthenticatedUrl.bkProductDetailId", 2002)
        val page = Robolectric.buildActivity(ActivityAuthenticatedUrl::class.java, intent).setup().get()
        val webView = page.findViewById<WebView>(R.id.authurl_wv_webview)!!
        val web = shadowOf(webView)

        // a cancelled chooser answers the page's request with nothing
        val answers = mutableListOf<Array<Uri>?>()
        web.webChromeClient!!.onShowFileChooser(webView, { answers.add(it) }, null)
        shadowOf(page).receiveResult(shadowOf(page).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        assertEquals(listOf<Array<Uri>?>(null), answers)

        // the gift of a sold-out product: the basket says no, the page stays open without a message
        server!!.basket().setStock("GS2002", 0)
        ShadowToast.reset()
        val bridge = web.getJavascriptInterface("JsObject") as JsMessageBridge
        bridge.receiveMessage("""{"items":[{"ref":"PJ-GS2002-2","thumbnails":[]}]}""")
        waitUntil { server!!.requestedPaths().any { it.endsWith("Basket/AddToBasketV2") } }
        LiveScreen.waitFor(2) { page.isFinishing }
        assertFalse(page.isFinishing)
        assertEquals(0, ShadowToast.shownToastCount())
    }
}
