package checkout.api

import app.network.ApiFactory
import cx.amber.gemporia.core.extensions.ResettableLazy

/**
 * The checkout module's Retrofit services, created from [ApiFactory.retrofit] on first use and
 * again after each [ApiFactory.init].
 */
object ApiProvider {
    private val checkout: CheckoutApi by ResettableLazy(ApiFactory.lazyControllers) {
        ApiFactory.retrofit.create(CheckoutApi::class.java)
    }

    private val basket: BasketApi by ResettableLazy(ApiFactory.lazyControllers) {
        ApiFactory.retrofit.create(BasketApi::class.java)
    }

    @JvmStatic
    fun checkoutApi(): CheckoutApi = checkout

    @JvmStatic
    fun basketApi(): BasketApi = basket
}
