/*
 * Shows the website in a WebView, with a settings drawer beside it. onCreate finds the five
 * required views by hand and builds the binding. It points the navigation view model at the
 * view-more-jewellery destination and stores a session cookie built from SessionViewModel's user
 * ID and security key. It then loads the base URL with the currency culture as the path. Back
 * presses walk the WebView's history first. onResume logs a screen view, and onClick either hands
 * the current page to an external browser or toggles the drawer.
 */
package cx.amber.gemporia.activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.drawerlayout.widget.DrawerLayout

import com.google.firebase.analytics.FirebaseAnalytics

import app.navigation.DefaultWebViewClient

import app.session.SessionViewModel

import checkout.NavigationViewModel

import app.cart.CartTracker

import androidx.viewbinding.ViewBindings

import uk.co.gemtv.R
import uk.co.gemtv.databinding.ActivityGemporiaWebsiteBinding

class ActivityGemporiaWebsite : AppCompatActivity(), View.OnClickListener {

    lateinit var viewBinding: ActivityGemporiaWebsiteBinding

    /**
     * Used both as the cookie's URL and as the load prefix; it has no trailing slash, so the load
     * adds one before the culture.
     */
    private val baseUrl = "https://www.jewellery-store.example"
    private val userViewModel by viewModels<SessionViewModel>()
    private val navViewModel by viewModels<NavigationViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with no parent, so the root gets its layout params only when setContentView
        // attaches it.
        val view = layoutInflater.inflate(R.layout.activity_gemporia_website, null, false)
        // Fails with the ID of the first required view missing from the layout
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        // Each lookup is cast to its expected type. A missing view reaches missingView, while a
        // view of another type throws ClassCastException instead.
        val actionBar = ViewBindings.findChildViewById<View>(view, R.id.website_cl_actionabr) as ConstraintLayout?
            ?: missingView(R.id.website_cl_actionabr)
        val drawer = ViewBindings.findChildViewById<View>(view, R.id.website_dl_settings) as DrawerLayout?
            ?: missingView(R.id.website_dl_settings)
        val menuButton = ViewBindings.findChildViewById<View>(view, R.id.website_iv_menu) as ImageView?
            ?: missingView(R.id.website_iv_menu)
        val viewInBrowser = ViewBindings.findChildViewById<View>(view, R.id.website_tv_viewinbrowser) as TextView?
            ?: missingView(R.id.website_tv_viewinbrowser)
        val webView = ViewBindings.findChildViewById<View>(view, R.id.website_wv_webview) as WebView?
            ?: missingView(R.id.website_wv_webview)
        // The constructor takes the root first, then the action bar, drawer, menu button,
        // view-in-browser text and web view.
        viewBinding = ActivityGemporiaWebsiteBinding(view as ConstraintLayout, actionBar, drawer, menuButton, viewInBrowser, webView)
        setContentView(viewBinding.root)
        // Runs before the isVisible observer below is registered.
        navViewModel.navigateTo(R.id.navmain_viewmorejewllery)
        // The main navigation in the settings drawer asks to be hidden once it has acted on an item.
        navViewModel.isVisible.observe(this) { if (!it) viewBinding.websiteDlSettings.close() }

        viewBinding.websiteTvViewinbrowser.setOnClickListener(this)
        viewBinding.websiteIvMenu.setOnClickListener(this)

        val cookieManager = CookieManager.getInstance()
        // Third-party cookies are enabled for this WebView only, not for every WebView in the app.
        cookieManager.setAcceptThirdPartyCookies(viewBinding.websiteWvWebview, true)
        // Set before loadUrl, so the first request already carries it. For example, user 42 with
        // key "k9" gives "sec=ci=42&sk=k9", with the values inserted as they are.
        cookieManager.setCookie(baseUrl, "sec=ci=${userViewModel.userId}&sk=${userViewModel.securityKey}")

        viewBinding.websiteWvWebview.settings.javaScriptEnabled = true
        viewBinding.websiteWvWebview.loadUrl("$baseUrl/${userViewModel.currencyCulture}")
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            // Back walks the site's history; with none left the press goes on to the activity.
            override fun handleOnBackPressed() {
                if (viewBinding.websiteWvWebview.canGoBack()) {
                    viewBinding.websiteWvWebview.goBack()
                } else {
                    // Disabling the callback first makes the dispatcher pass the forwarded press
                    // on to the next handler instead of back into this one.
                    isEnabled = false
                    onBackPressedDispatcher.onBackPressed()
                }
            }
        })
        viewBinding.websiteWvWebview.webViewClient = DefaultWebViewClient()
    }

    override fun onResume() {
        super.onResume()
        // When CartTracker has no analytics instance, nothing is logged; the screen class is
        // always sent as null.
        CartTracker.firebaseAnalytics?.let { firebaseAnalytics ->
            val params = Bundle()
            params.putString(FirebaseAnalytics.Param.SCREEN_NAME, "GemporiaWebsite")
            params.putString(FirebaseAnalytics.Param.SCREEN_CLASS, null)
            firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params)
        }
    }

    override fun onClick(v: View) {
        // Matches the clicked view against the bound views by equality; clicks from any other view
        // are ignored.
        when (v) {
            viewBinding.websiteTvViewinbrowser -> {
                val externalBrowserIntent = Intent(Intent.ACTION_VIEW)
                // Takes whatever URL the WebView is showing now, so pages reached inside the site
                // are the ones opened externally.
                externalBrowserIntent.data = Uri.parse(viewBinding.websiteWvWebview.url)
                startActivity(externalBrowserIntent)
            }
            viewBinding.websiteIvMenu -> {
                // The menu button toggles the drawer: it closes it if open and opens it otherwise.
                if (viewBinding.websiteDlSettings.isOpen) {
                    viewBinding.websiteDlSettings.close()
                } else {
                    viewBinding.websiteDlSettings.open()
                }
            }
        }
    }
}
