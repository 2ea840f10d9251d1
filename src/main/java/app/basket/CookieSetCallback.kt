/*
 * Sets the culture cookie on the secure checkout domain when an earlier cookie call reports back,
 * then hands on to web view setup.
 */
package app.basket

import android.webkit.CookieManager
import android.webkit.ValueCallback
import cx.amber.checkout.FragmentBasketCheckout
import cx.amber.gemporia.core.data.network.NetworkConfig
import cx.amber.gemporia.core.data.network.api.UrlType

class CookieSetCallback(
    val cookieManager: CookieManager,
    val cultureCookie: String,
    val checkout: FragmentBasketCheckout
): ValueCallback<Boolean> {
    override fun onReceiveValue(value: Boolean?) {
        // The boolean result is ignored; page loading waits for this cookie set to report back.
        cookieManager.setCookie(NetworkConfig.getUrl(UrlType.SecureCheckoutDomain), cultureCookie,
            WebViewSetupCallback(checkout))
    }
}
