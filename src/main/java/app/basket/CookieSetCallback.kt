package app.basket

import android.webkit.CookieManager
import android.webkit.ValueCallback
import cx.amber.checkout.FragmentBasketCheckout

class CookieSetCallback(
    val cookieManager: CookieManager,
    val cultureCookie: String,
    val checkout: FragmentBasketCheckout
): ValueCallback<Boolean> {
    /**
     * The incoming value is ignored; the culture cookie is set regardless, and its callback loads
     * the page.
     */
    override fun onReceiveValue(value: Boolean?) {
        cookieManager.setCookie(kotlin.jvm.internal.j_2.B(7), cultureCookie,
            WebViewSetupCallback(checkout))
    }
}
