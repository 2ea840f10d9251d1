/*
 * Loads the basket through the auth controller, then on the main dispatcher clears selection,
 * writes the response body to message and then resets message to null.
 */
package app.account

import app.auth.ControllerRegistry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BasketLoadCoroutine(
    private val viewModel: StateViewModel
) {
    suspend fun run() {
        val repository = viewModel.repository
        val response = ControllerRegistry.auth.loadBasket()
        withContext(Dispatchers.Main) {
            viewModel.selection.value = false
            viewModel.message.value = response.body()
            viewModel.message.value = null
        }
    }
}
