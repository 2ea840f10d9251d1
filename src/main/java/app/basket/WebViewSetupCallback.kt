package app.basket

import android.webkit.ValueCallback
import cx.amber.checkout.FragmentBasketCheckout

class WebViewSetupCallback(
    val checkout: FragmentBasketCheckout
): ValueCallback<Boolean> {
    /**
     * The page loads whether or not the cookie was set.
     */
    override fun onReceiveValue(value: Boolean?) {
        checkout.viewBinding.webView.settings.javaScriptEnabled = true
        // Set before loadUrl so the first load already goes through this client.
        checkout.viewBinding.webView.webViewClient = CheckoutWebViewClient(checkout)

        checkout.viewBinding.webView.loadUrl(
            kotlin.jvm.internal.j_2.B(6) + "combine.aspx?" + checkout.userViewModel.utmParams)

        if (checkout.o() != null) {
            // Now we've used the UTM string, we won't need to send it to the checkout again
            checkout.userViewModel.setAnalyticsUtmParameterString("")
        }
    }
}
