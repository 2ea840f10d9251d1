/*
 * Shows the secure checkout page in a WebView after seeding its cookies from the signed-in
 * session. onViewCreated clears every stored WebView cookie, logs the screen view and
 * begin_checkout, and then sets a security cookie built from SessionViewModel. It passes the
 * preferences cookie, the cookie manager and this fragment on to CookieSetCallback. Back presses
 * first step through the WebView's own history and leave the fragment only when there is none.
 */
package cx.amber.checkout

import app.cart.CartTracker
import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.basket.CookieSetCallback
import cx.amber.checkout.databinding.FragmentBasketCheckoutBinding
import cx.amber.gemporia.core.extensions.viewLifecycleLazy
import cx.amber.gemporia.core.data.network.NetworkConfig
import cx.amber.gemporia.core.data.network.api.UrlType
import app.session.SessionViewModel
import uk.co.gemtv.checkout.R

class FragmentBasketCheckout : Fragment(R.layout.fragment_basket_checkout) {
    val viewBinding by viewLifecycleLazy { FragmentBasketCheckoutBinding.bind(requireView()) }
    val userViewModel by activityViewModels<SessionViewModel>()
    var backPressedCallback: OnBackPressedCallback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passing this ties the callback to the fragment's lifecycle, so it handles back only
        // while the fragment is started.
        backPressedCallback = requireActivity().onBackPressedDispatcher.addCallback(this) {
            if(viewBinding.checkoutWvBrowser.canGoBack()) {
                viewBinding.checkoutWvBrowser.goBack()
                return@addCallback
            }
            findNavController().navigateUp()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Lets the checkout page's scripts use localStorage and sessionStorage.
        viewBinding.checkoutWvBrowser.settings.domStorageEnabled = true
        CartTracker.firebaseAnalytics?.let {
            val bundle = Bundle()
            bundle.putString("screen_name", "BasketCheckout")
            bundle.putString("screen_class", null)
            it.logEvent("screen_view", bundle)
        }
        // Logged with no parameters each time the view is created, so returning to this screen
        // logs it again.
        CartTracker.firebaseAnalytics?.logEvent("begin_checkout", null)

        val manager = CookieManager.getInstance()
        // Clears cookies for every site in the app's WebViews, not only the checkout domain; a
        // null callback means no notice when it finishes.
        manager.removeAllCookies(null)
        manager.setAcceptThirdPartyCookies(viewBinding.checkoutWvBrowser, true)
        // ti is always sent empty, and the secure attribute restricts this cookie to HTTPS
        // requests.
        val securityKeyCookie = "sec=ci=${userViewModel.userId}&sk=${userViewModel.securityKey}&ti=&fn=${userViewModel.customerFirstName}&sn=${userViewModel.customerLastName}; secure"
        // Unlike the security cookie, this one has no secure attribute.
        val userPrefs = "userpref=c=${userViewModel.currencyCulture}&lang=${userViewModel.languageCulture}&langid=${userViewModel.languageId}&cuid=${userViewModel.currencyId}&dcid=${userViewModel.deliveryCountryId}"
        // the preferences cookie is set once the security cookie has been stored
        manager.setCookie(NetworkConfig.getUrl(UrlType.SecureCheckoutDomain), securityKeyCookie, CookieSetCallback(manager, userPrefs, this))
    }
}
