package app.account

import app.auth.ControllerRegistry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.AppLogger

class ItemLoadCoroutine(
    private val viewModel: AppViewModel,
    private val itemId: Long,
    private val code: String
) {
    suspend fun run() {
        val repository = viewModel.repository
        val languageId = viewModel.languageId
        // Only the language id is sent along with the item id and code.
        val response = ControllerRegistry.getAuth2().loadItem(languageId, itemId, code)
        withContext(Dispatchers.Main) {
            if (response.a()) {
                viewModel.errorMessage.value = response.b
            } else {
                AppLogger.warn("response not successful: " + response.c + "}")
            }
            // This is reset after either outcome. errorMessage changes only on success, when it
            // receives response.b.
            viewModel.saved.value = false
        }
    }
}
