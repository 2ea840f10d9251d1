/*
 * Configures and loads the checkout page once the cookie set reports back, then clears the stored
 * UTM string.
 */
package app.basket

import android.webkit.ValueCallback
import cx.amber.checkout.FragmentBasketCheckout
import cx.amber.gemporia.core.data.network.NetworkConfig
import cx.amber.gemporia.core.data.network.api.UrlType

class WebViewSetupCallback(
    val checkout: FragmentBasketCheckout
): ValueCallback<Boolean> {
    override fun onReceiveValue(value: Boolean?) {
        checkout.viewBinding.checkoutWvBrowser.settings.javaScriptEnabled = true
        // The client and JavaScript are set before loadUrl so they apply to this first load.
        checkout.viewBinding.checkoutWvBrowser.webViewClient = CheckoutWebViewClient(checkout)

        checkout.viewBinding.checkoutWvBrowser.loadUrl(
            NetworkConfig.getUrl(UrlType.SecureCheckout) + "combine.aspx?" + checkout.userViewModel.utmParams)

        // Without an attached activity, the UTM string is left unchanged.
        if (checkout.activity != null) {
            // Now we've used the UTM string, we won't need to send it to the checkout again
            checkout.userViewModel.setAnalyticsUtmParameterString("")
        }
    }
}
