/*
 * Clears enabled and copies the held response's body into items, whatever the response status.
 */
package app.account

import retrofit2.Response

class BasketLoadHandler(
    private val viewModel: StateViewModel,
    private val response: Response<*>
) {
    suspend fun run() {
        viewModel.enabled.value = false
        viewModel.items.value = response.body()
    }
}
