/*
 * Fetches gift details for a pending gift token from the shared API client. It then hands the
 * whole response to PendingGiftUpdate on the main dispatcher, which decides what to publish.
 */
package app.mycollection.coroutines

import app.mycollection.api.ApiClientHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PendingGiftLoader(private val viewModel: MyCollectionViewModel, private val pendingGiftToken: String) {
    suspend operator fun invoke() {
        val api = ApiClientHolder.myCollectionService
        val response = api.getCardGiftDetails(pendingGiftToken)
        withContext(Dispatchers.Main) {
            PendingGiftUpdate(response, viewModel).invoke()
        }
    }
}
