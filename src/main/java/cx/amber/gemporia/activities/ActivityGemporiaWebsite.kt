package cx.amber.gemporia.activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.q_2
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.x_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.drawerlayout.widget.DrawerLayout

import com.google.firebase.analytics.FirebaseAnalytics

import app.navigation.DefaultWebViewClient

import app.session.SessionViewModel

import checkout.NavigationViewModel

import app.cart.CartTracker

import viewutil.ViewLookup

import uk.co.gemtv.R

class ActivityGemporiaWebsite : AppCompatActivity(), View.OnClickListener {

    lateinit var viewBinding: x_2

    private val baseUrl = "https://www.jewellery-store.example"
    private val userViewModel by viewModels<SessionViewModel>()
    private val navViewModel by viewModels<NavigationViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with no parent; setContentView attaches it below.
        val view = layoutInflater.inflate(R.layout.activity_gemporia_website, null, false)
        // Fails with the ID of the first required view missing from the layout
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val actionBar = ViewLookup.findChildViewById(view, R.id.website_cl_actionabr) as ConstraintLayout?
            ?: missingView(R.id.website_cl_actionabr)
        val drawer = ViewLookup.findChildViewById(view, R.id.website_dl_settings) as DrawerLayout?
            ?: missingView(R.id.website_dl_settings)
        val menuButton = ViewLookup.findChildViewById(view, R.id.website_iv_menu) as ImageView?
            ?: missingView(R.id.website_iv_menu)
        val viewInBrowser = ViewLookup.findChildViewById(view, R.id.website_tv_viewinbrowser) as TextView?
            ?: missingView(R.id.website_tv_viewinbrowser)
        val webView = ViewLookup.findChildViewById(view, R.id.website_wv_webview) as WebView?
            ?: missingView(R.id.website_wv_webview)
        // The constructor takes the root first, then the action bar, drawer, menu button,
        // view-in-browser text and web view. The casts below must match this order.
        viewBinding = x_2(view as ConstraintLayout, actionBar, drawer, menuButton, viewInBrowser, webView)
        setContentView(viewBinding.a as ConstraintLayout)
        // Navigates only on creation, not on each resume.
        navViewModel.navigateTo(R.id.navmain_viewmorejewllery)

        (viewBinding.e as TextView).setOnClickListener(this)
        (viewBinding.d as ImageView).setOnClickListener(this)

        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptThirdPartyCookies(viewBinding.f as WebView, true)
        // Set before loadUrl so the first request already carries the cookie.
        cookieManager.setCookie(baseUrl, "sec=ci=${userViewModel.userId}&sk=${userViewModel.securityKey}")

        (viewBinding.f as WebView).settings.javaScriptEnabled = true
        (viewBinding.f as WebView).loadUrl("$baseUrl/${userViewModel.currencyCulture}")
        I.a(this, q_2(this))
        (viewBinding.f as WebView).webViewClient = DefaultWebViewClient()
    }

    override fun onResume() {
        super.onResume()
        // Analytics may be absent, and then no event is sent. It logs from onResume, so every
        // return to this screen counts as a view.
        CartTracker.analytics?.let { firebaseAnalytics ->
            val params = Bundle()
            params.putString(FirebaseAnalytics.Param.SCREEN_NAME, "GemporiaWebsite")
            params.putString(FirebaseAnalytics.Param.SCREEN_CLASS, null)
            firebaseAnalytics.a(params, FirebaseAnalytics.Event.SCREEN_VIEW)
        }
    }

    override fun onClick(v: View) {
        when (v) {
            viewBinding.e as TextView -> {
                val externalBrowserIntent = Intent(Intent.ACTION_VIEW)
                // Opens whatever page the web view currently shows, not the base URL.
                externalBrowserIntent.data = Uri.parse((viewBinding.f as WebView).url)
                startActivity(externalBrowserIntent)
            }
            viewBinding.d as ImageView -> {
                if ((viewBinding.c as DrawerLayout).m()) {
                    (viewBinding.c as DrawerLayout).c()
                } else {
                    (viewBinding.c as DrawerLayout).q()
                }
            }
        }
    }
}
