/*
 * Exposes AuthApi and CheckoutApi through ResettableLazy delegates, each given the shared
 * ApiFactory.lazyControllers and its matching ServiceProviders factory.
 */
package app.auth

import app.network.ApiFactory
import cx.amber.gemporia.core.extensions.ResettableLazy

object ControllerRegistry {
    val auth: AuthApi by ResettableLazy(ApiFactory.lazyControllers, ServiceProviders.authProvider)
    val checkout: CheckoutApi by ResettableLazy(ApiFactory.lazyControllers, ServiceProviders.checkoutProvider)
}
