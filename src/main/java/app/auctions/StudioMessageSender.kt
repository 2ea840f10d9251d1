/*
 * Posts a message to a studio, then on the main thread clears the view model's sending flag and
 * either publishes the response body or logs the error body.
 */
package app.auctions

import logging.AppLogger
import cx.amber.auctionslibdata.network.models.ApiRequestMessageStudio
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ud.StudioServices

class StudioMessageSender(
    val viewModel: AuctionsBaseViewModel,
    val studioId: Int,
    val message: String
) {

    /**
     * The sending flag is cleared before the result is checked, so it resets whether or not the
     * post succeeded.
     */
    suspend fun send() {

        // Call
        val response = StudioServices.studioMessages.postStudioMessage(ApiRequestMessageStudio(studioId = studioId, message = message))

        // Continue on the main thread
        withContext(Dispatchers.Main) {

            // Loading Cycle Finished
            viewModel.isSendingMessage.value = false

            // Response Received Evaluation
            if (response.isSuccessful()) {

                 // Post
                viewModel.sentStudioMessage.value = response.body
            } else {

                // Error
                AppLogger.error("response not successful: ${response.errorBody}}")
            }
        }
    }
}
