/*
 * Loads one item by language, item id and code through the auth controller, then on the main
 * dispatcher either stores the body or logs the error body, and finally clears saved.
 */
package app.account

import app.auth.ControllerRegistry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class ItemLoadCoroutine(
    private val viewModel: AppViewModel,
    private val itemId: Long,
    private val code: String
) {
    suspend fun run() {
        val repository = viewModel.repository
        val languageId = viewModel.languageId
        val response = ControllerRegistry.auth.loadItem(languageId, itemId, code)
        // The view-model fields are written only inside this Main block, after the request has
        // returned.
        withContext(Dispatchers.Main) {
            if (response.isSuccessful) {
                viewModel.errorMessage.value = response.body()
            } else {
                Timber.w("response not successful: " + response.errorBody() + "}")
            }
            // This is reset after either outcome. errorMessage changes only on success, when it
            // receives response.body().
            viewModel.saved.value = false
        }
    }
}
