/*
 * Fetches the active studio message for one studio, then on the main thread publishes it to the
 * view model and may add the displayed message to the history. The network call runs on the
 * caller's context, and only the state updates switch to Dispatchers.Main. A failed response only
 * logs the error body and leaves the view model's state unchanged.
 */
package app.auctions

import logging.AppLogger
import cx.amber.auctionslibdata.network.models.AmberStudioMessage
import cx.amber.gemporia.core.data.network.models.ApiResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ud.StudioServices

class StudioMessageLoader(
    val viewModel: AuctionsBaseViewModel,
    val studioId: Int
) {

    /**
     * History changes only when a message is displayed, the history list exists, the fetched
     * messageId is not already in it and the fetched message is non-empty.
     */
    suspend fun load() {

        // Call
        val response = StudioServices.studioMessages.getActiveStudioMessage(studioId = studioId)

        // Continue on the main thread
        withContext(Dispatchers.Main) {

            // Response Received Evaluation
            if (response.isSuccessful()) {

                // Parse
                val banner = (response.body as ApiResult<*>?)?.data as AmberStudioMessage?

                // Post
                viewModel.studioMessage.value = banner

                // Add to History
                (viewModel.displayedStudioMessage.value as AmberStudioMessage?)?.apply studioMessage@{

                    // Check if First Time
                    val isFirstEntry = viewModel.studioMessageHistory.value?.map {
                        // A null history makes isFirstEntry false, so nothing is appended.
                        it.messageId
                    }?.contains(
                        banner?.messageId
                    )?.not() ?: false

                    // Update History
                    viewModel.studioMessageHistory.value?.apply {

                        // Determine Hidden
                        val hidden = banner?.message.isNullOrEmpty()

                        // Evaluate
                        if (isFirstEntry && hidden.not()) {

                            // Append to History
                            add(this@studioMessage)
                        }
                    }
                }
            } else {

                // Error
                AppLogger.error("response not successful: ${response.errorBody}}")
            }
        }
    }
}
