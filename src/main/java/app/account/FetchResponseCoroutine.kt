/*
 * Loads the account's items through the auth controller and stores them in the view model on the
 * main thread. It then clears the deleting flag.
 */
package app.account

import app.auth.ControllerRegistry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class FetchResponseCoroutine(private val viewModel: AppViewModel){
    suspend fun run() {
        val r = ControllerRegistry.auth.fetchAccount()
        withContext(Dispatchers.Main) {
            if (r.isSuccessful) {
                val result = r.body()
                // A null body or null data becomes an empty list, so observers never receive null
                // here.
                viewModel.items.value = result?.data ?: ArrayList()
            } else {
                Timber.d("response not successful: ${r.errorBody()}}")
            }
            // Cleared whether or not the response succeeded.
            viewModel.deleting.value = false
        }
    }
}
