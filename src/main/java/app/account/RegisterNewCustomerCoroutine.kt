/*
 * Registers a new customer with the title, names, marketing data and contact number from
 * customerData and the credentials from loginData. It adds language, currency, delivery country
 * and cookie id from the view model plus device details, then on the main dispatcher stores the
 * body in result and clears dirty.
 */
package app.account

import android.os.Build
import app.auth.ControllerRegistry
import app.register.model.RegisterPartEmail
import app.register.model.RegisterPartNew
import cx.amber.auth.data.network.models.ApiRequestRegisterNewCustomer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class RegisterNewCustomerCoroutine(
    private val viewModel: AppViewModel,
    private val customerData: RegisterPartNew,
    private val loginData: RegisterPartEmail
) {
    suspend fun run() {
        val repository = viewModel.repository
        val languageId = viewModel.languageId
        val currencyId = viewModel.currencyId
        val deliveryCountryId = viewModel.deliveryCountryId
        val customerCookieId = viewModel.customerCookieId
        // Arguments are passed by position, so reordering the customerData or loginData fields
        // would send values under the wrong request fields.
        val response = ControllerRegistry.auth.registerNewCustomer(
                
                ApiRequestRegisterNewCustomer (
                    languageId, currencyId, deliveryCountryId,
                    Build.MANUFACTURER,
                    Build.MODEL,
                    "Android_"+ Build.VERSION.SDK_INT,
                    customerData.title,
                    customerData.firstName,
                    customerData.lastName,
                    loginData.password,
                    loginData.email, customerData.marketingXml,
                    customerData.contactNumber,
                    customerCookieId, ""))
        withContext(Dispatchers.Main) {
            // On failure response.errorBody() is logged and result keeps its earlier value.
            if (response.isSuccessful) {
                viewModel.result.value = response.body()
            } else {
                Timber.w("response not successful: " + response.errorBody() + "}")
            }
            // dirty is cleared after either outcome, so a failed registration also resets it.
            viewModel.dirty.value = false
        }
    }
}
