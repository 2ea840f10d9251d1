package app.network

import cx.amber.gemporia.core.data.network.api.controllers.AppApiController
import cx.amber.gemporia.core.data.network.api.controllers.AuthController
import cx.amber.gemporia.core.data.network.api.controllers.CustomerController
import cx.amber.gemporia.core.data.network.api.controllers.GeneralController
import cx.amber.gemporia.core.data.network.api.controllers.OptionsController
import cx.amber.gemporia.core.extensions.ResettableLazy

/**
 * Singleton object providing access to API controllers
 *
 * These controllers are lazily initialized and should only be used
 * after calling [ApiFactory.init] during application startup.
 */
object ApiControllers {
    /** Controller for app-related API operations */
    val appApiController: AppApiController by ResettableLazy(ApiFactory.lazyControllers, AppServiceSupplier.appApi)

    /** Controller for authentication operations */
    val auth: AuthController by ResettableLazy(ApiFactory.lazyControllers, AppServiceSupplier.authApi)

    /** Controller for customer-related operations */
    val customer: CustomerController by ResettableLazy(ApiFactory.lazyControllers, AppServiceSupplier.customerApi)

    /** Controller for general API operations */
    val general: GeneralController by ResettableLazy(ApiFactory.lazyControllers, AppServiceSupplier.generalApi)

    /** Controller for options-related operations */
    val options: OptionsController by ResettableLazy(ApiFactory.lazyControllers, AppServiceSupplier.optionsApi)
}
