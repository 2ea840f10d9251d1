package app.network

import controllers.AppApiController
import controllers.AuthController
import controllers.CustomerController
import controllers.GeneralController
import controllers.OptionsController
import util.resettableLazy

/**
 * Singleton object providing access to API controllers
 *
 * These controllers are lazily initialized and should only be used
 * after calling [ApiFactory.init] during application startup.
 */
object ApiControllers {
    /** Controller for app-related API operations */
    val appApiController: AppApiController by resettableLazy(ApiFactory.lazyControllers, AppServiceSupplier.appApi)

    /** Controller for authentication operations */
    val auth: AuthController by resettableLazy(ApiFactory.lazyControllers, AppServiceSupplier.authApi)

    /** Controller for customer-related operations */
    val customer: CustomerController by resettableLazy(ApiFactory.lazyControllers, AppServiceSupplier.customerApi)

    /** Controller for general API operations */
    val general: GeneralController by resettableLazy(ApiFactory.lazyControllers, AppServiceSupplier.generalApi)

    /** Controller for options-related operations */
    val options: OptionsController by resettableLazy(ApiFactory.lazyControllers, AppServiceSupplier.optionsApi)
}
