/*
 * Opens a web page in a WebView with the signed-in user's session and preferences sent as cookies,
 * and turns gifts the page reports into basket additions. onCreate clears the cookie store, builds
 * one cookie from the session's user id and security key and one from the view model's currency,
 * language and delivery settings, then sets both for the URL in the launch intent and loads it
 * with a JavaScript bridge attached. addCustomGift takes the first gift item and passes it, with
 * ids from the same intent, to the view model's addToBasket. The basket result comes back through
 * the observer registered in onCreate.
 */
package cx.amber.gemporia.appauctions

import android.net.Uri
import android.os.Bundle
import android.webkit.CookieManager
import android.webkit.ValueCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.annotation.Keep
import app.auth.ui.BaseLoginActivity
import viewmodel.AuctionViewModel
import com.google.gson.annotations.SerializedName
import cx.amber.gemporia.appauctions.databinding.ActivityAuthenticatedUrlBinding
import app.auctions.ui.AuthWebViewClient
import app.auctions.ui.ChannelsCallback
import app.auctions.ui.ResultCallback
import app.auctions.ui.FileChooserClient
import app.auctions.ui.JsMessageBridge
import uk.co.gemtv.appauctions.R

/**
 * Displays a web page opened with the user's session and preference cookies.
 */
class ActivityAuthenticatedUrl : BaseLoginActivity() {

    private val viewModel: AuctionViewModel by viewModels<AuctionViewModel>()

    lateinit var viewBinding: ActivityAuthenticatedUrlBinding

    var filePathCallback: ValueCallback<Array<Uri>>? = null

    /**
     * Registered as a property initializer so that registration happens while the activity is
     * being constructed, since AndroidX requires result launchers to be registered before the
     * activity reaches the started state.
     */
    val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ResultCallback(0, this))

    /**
     * onCreate activity method.
     *
     * @param savedInstanceState The previously saved state, usually null unless re-fetching state
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewBinding = ActivityAuthenticatedUrlBinding.bind(layoutInflater.inflate(R.layout.activity_authenticated_url, null, false)) .also { setContentView(it.root) }
        // Observed with the activity as lifecycle owner, so each basket result is handed to
        // ChannelsCallback only while the activity is active.
        viewModel.addToBasketResult.observe(this) {
            ChannelsCallback(0, this).invoke(it)
        }

        val cookMngr = CookieManager.getInstance()
        // Earlier cookies are cleared first, so the page gets only the session and preference
        // cookies set below.
        cookMngr.removeAllCookies(null)
        cookMngr.setAcceptThirdPartyCookies(viewBinding.authurlWvWebview, true)
        // The session cookie packs two fields after the name sec: ci holds the user id and sk
        // holds the security key, joined by an ampersand.
        val cookieValue = "sec=ci=${sessionViewModel.userId}&sk=${sessionViewModel.securityKey}"
        val userPrefValue =
            "userpref=c=${viewModel.currencyCulture}&lang=${viewModel.languageCulture}&langid=${viewModel.languageId}&cuid=${viewModel.currencyId}&dcid=${viewModel.deliveryCountryId}"

        viewBinding.authurlWvWebview.apply {
            settings.javaScriptEnabled = true
            settings.allowFileAccess = true
            settings.loadWithOverviewMode = true
            settings.useWideViewPort = true
            webViewClient = AuthWebViewClient(this@ActivityAuthenticatedUrl)
            webChromeClient = FileChooserClient(this@ActivityAuthenticatedUrl)
        }

        val url = intent.getStringExtra("uk.co.gemtv.activities.ActivityAuthenticatedUrl.bkUrl")
        // With a missing or empty URL no cookies are set, no bridge is added and nothing is
        // loaded.
        if (url != null && url.isNotEmpty()) {
            cookMngr.apply {
                setCookie(url, userPrefValue)
                setCookie(url, cookieValue)
            }
            // Scripts on the loaded page reach the bridge under the name JsObject.
            viewBinding.authurlWvWebview.addJavascriptInterface(JsMessageBridge(this), "JsObject")
            viewBinding.authurlWvWebview.loadUrl(url)
        }
    }

    /**
     * A personalised gift the page made (JsMessageBridge): the product this page was opened for goes to
     * the basket with the gift's reference and first image.
     */
    fun addCustomGift(gift: CustomGiftCallback.CustomGiftResponseBody) {
        // An empty items list returns here and nothing is added to the basket.
        val item = gift.items.firstOrNull() ?: return
        // Missing int extras arrive as 0, a gift with no thumbnails passes a null image URL, and a
        // missing click origin passes null.
        viewModel.addToBasket(
            intent.getIntExtra("uk.co.gemtv.activities.ActivityAuthenticatedUrl.bkAuctionId", 0),
            intent.getIntExtra("uk.co.gemtv.activities.ActivityAuthenticatedUrl.bkProductDetailId", 0),
            item.reference, item.thumbnails.firstOrNull()?.url,
            intent.getStringExtra("uk.co.gemtv.activities.ActivityAuthenticatedUrl.bkClickOrigin"), null
        )
    }

    class CustomGiftCallback {

        @Keep
        data class CustomGiftItem(
            @SerializedName("ref")
            val reference: String,
            @SerializedName("thumbnails")
            val thumbnails: List<CustomGiftThumbnail>
        )

        @Keep
        data class CustomGiftResponseBody(
            @SerializedName("items")
            val items: List<CustomGiftItem>
        )

        @Keep
        data class CustomGiftThumbnail(
            @SerializedName("url")
            val url: String
        )
    }

}
