package cx.amber.checkout.data.models.viewmodels

import cx.amber.gemporia.core.data.network.models.ApiResult
import timber.log.Timber
import retrofit2.Response

internal fun BasketViewModel.handleChallengedDobResponse(
    response: Response<ApiResult<Any>>
) {
    if (response.isSuccessful) {
        challengeDobResult.value = response.body()
        // A null result counts as failure. For error code zero the processing screen, told by the
        // dialog, goes on to create the reservations.
        if(response.body() == null || response.body()!!.errorCode != 0) {
            errorMessage.value = "Dob challenge failed"
        }
    } else {
        Timber.d("response not successful: ${response.errorBody()}}")
    }
}
