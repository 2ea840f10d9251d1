/*
 * Saves the customer's website preferences through the customer controller, pairing the given
 * email with the view model's language, delivery country and currency. Nothing is written back to
 * the view model.
 */
package app.account

import app.network.ApiControllers
import cx.amber.gemporia.core.data.network.api.controllers.CustomerController
import cx.amber.gemporia.core.data.network.models.AmberCustomerWebsitePreference

class SaveWebsitePreferenceCoroutine(
    private val viewModel: AppViewModel,
    private val email: String
) {
    suspend fun run() {
        val repository = viewModel.repository
        val languageId = viewModel.languageId
        val currencyId = viewModel.currencyId
        val deliveryCountryId = viewModel.deliveryCountryId
        val customerPrefService : CustomerController = ApiControllers.customer
        // This constructor takes delivery country before currency, the reverse of the
        // currency-then-country order used by the auth requests.
        customerPrefService.updateCustomerWebsitePreferences(
                AmberCustomerWebsitePreference(
                        email,
                        languageId,
                        deliveryCountryId,
                        currencyId))
    }
}
