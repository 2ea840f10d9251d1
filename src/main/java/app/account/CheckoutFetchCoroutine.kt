/*
 * Fetches checkout data from the checkout controller, then on the main dispatcher clears loaded
 * and stores the response body in errorState, whatever the response status.
 */
package app.account

import app.auth.CheckoutApi
import app.auth.ControllerRegistry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CheckoutFetchCoroutine(
    private val viewModel: StateViewModel
) {
    suspend fun run() {
        val repository = viewModel.repository
        val checkoutApi : CheckoutApi = ControllerRegistry.checkout
        val response = checkoutApi.fetchCheckout()
        withContext(Dispatchers.Main) {
            viewModel.loaded.value = false
            viewModel.errorState.value = response.body()
        }
    }
}
