package app.account

import app.auth.ControllerRegistry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.AppLogger

class FetchResponseCoroutine(private val viewModel: AppViewModel){
    suspend fun run() {
        val r = ControllerRegistry.getAuth2().fetchAccount()
        // The fetch runs on the caller's dispatcher, and only these viewModel writes move to Main.
        withContext(Dispatchers.Main) {
            if (r.a()) {
                val result = r.b
                // A null body or null data empties the list instead of keeping old items.
                viewModel.items.value = result?.data ?: ArrayList()
            } else {
                AppLogger.instance.log("response not successful: ${r.c}}")
            }
            // Cleared in both branches, so deleting never stays true after a failure.
            viewModel.deleting.value = false
        }
    }
}
