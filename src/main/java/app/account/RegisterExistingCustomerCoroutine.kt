/*
 * Registers an existing customer from the email and password in loginData and the order and card
 * ids in customerData. It adds the view model's language, currency, delivery country and cookie id
 * plus device details, then hands the raw response to HandleBooleanResultCoroutine on the main
 * dispatcher.
 */
package app.account

import android.os.Build
import app.auth.ControllerRegistry
import app.register.model.RegisterPartEmail
import app.register.model.RegisterPartExisting
import cx.amber.auth.data.network.models.ApiRequestRegisterExistingCustomer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RegisterExistingCustomerCoroutine(
    private val viewModel: AppViewModel,
    private val customerData: RegisterPartExisting,
    private val loginData: RegisterPartEmail
) {
    suspend fun run() {
        val repository = viewModel.repository
        val languageId = viewModel.languageId
        val currencyId = viewModel.currencyId
        val deliveryCountryId = viewModel.deliveryCountryId
        val customerCookieId = viewModel.customerCookieId
        // Arguments are positional, so their order must follow the
        // ApiRequestRegisterExistingCustomer constructor.
        val apiResponse = ControllerRegistry.auth.registerExistingCustomer(
                
                ApiRequestRegisterExistingCustomer (
                    languageId, currencyId, deliveryCountryId,
                    Build.MANUFACTURER,
                    Build.MODEL,
                    "Android_"+ Build.VERSION.SDK_INT,
                    loginData.password,
                    loginData.email,
                    customerData.orderId,
                    customerData.cardId,
                    customerCookieId))
        withContext(Dispatchers.Main) {
            // Result handling lives in HandleBooleanResultCoroutine, whose run is called directly
            // inside this Main context rather than launched separately.
            HandleBooleanResultCoroutine(apiResponse, viewModel).run()
        }
    }
}
