package cx.amber.auctionslibdata.viewmodels

import cx.amber.auctionslibdata.network.models.AmberStudioMessage
import cx.amber.gemporia.core.data.network.models.ApiResult

import retrofit2.Response

import timber.log.Timber

/**
 * Sets the active studio message from the response and adds it to the studio message list
 * when its id is not in the list yet and its text is not empty.
 */
internal fun AuctionsDataViewModel.applyStudioMessageGet(response: Response<ApiResult<AmberStudioMessage>>) {
    if (response.isSuccessful) {
        val wrapper = response.body()
        val freshStudioMessage = wrapper?.data

        // A null body or null data clears the active message.
        activeStudioMessageLiveData.value = freshStudioMessage
        val newActiveStudioMessage = activeStudioMessage.value

        if (newActiveStudioMessage == null) {
            return
        }

        val studioMessages = studioMessageList.value
        if (studioMessages == null) {
            return
        }

        val studioMessageIds = studioMessages.map(AmberStudioMessage::messageId)
        // A null id ends here; a message whose id is already listed is not added again.
        if (studioMessageIds.contains(freshStudioMessage?.messageId ?: return)) {
            return
        }

        // Empty text stays active but is not listed.
        if (freshStudioMessage.message.isNullOrEmpty()) {
            return
        }

        // Changes the list in place, so studioMessageList observers are not notified.
        studioMessages.add(newActiveStudioMessage)
    } else {
        Timber.e("response not successful: ${response.errorBody()}}")
    }
}
