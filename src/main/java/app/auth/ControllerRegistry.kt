package app.auth

import app.network.ApiFactory
import app.util.lazyManaged

object ControllerRegistry {
    /**
     * Each API is created on first access and registered with ApiFactory.lazyControllers.
     */
    val auth: AuthApi by lazyManaged(ApiFactory.lazyControllers, ServiceProviders.authProvider)
    val checkout: CheckoutApi by lazyManaged(ApiFactory.lazyControllers, ServiceProviders.checkoutProvider)
}
