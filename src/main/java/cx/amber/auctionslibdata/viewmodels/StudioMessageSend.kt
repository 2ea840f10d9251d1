package cx.amber.auctionslibdata.viewmodels

import cx.amber.gemporia.core.data.network.models.ApiResult

import retrofit2.Response

import timber.log.Timber

/**
 * On success, stores the response body.
 * On error, only logs it.
 */
internal fun AuctionsDataViewModel.applyStudioMessageSend(response: Response<ApiResult<Any>>) {
    // Whatever happens, we're done sending the message
    isSendingStudioMessageLiveData.value = false

    // A successful response with a null body stores null.
    if (response.isSuccessful) {
        val wrapper = response.body()

        sendStudioMessageResponseLiveData.value = wrapper
    } else {
        // The stored response keeps its previous value.
        Timber.e("response not successful: ${response.errorBody()}}")
    }
}
