/*
 * Turns the create-reservations HTTP response into view-model state. A body with error code zero
 * is published, any other code sets an error message, and a failed HTTP status is only logged.
 */
package cx.amber.checkout.data.models.viewmodels

import timber.log.Timber
import cx.amber.checkout.data.models.ApiResponseCreateReservations
import cx.amber.gemporia.core.data.network.models.ApiResult
import retrofit2.Response

internal fun BasketViewModel.handleCreateReservationsResponse(
    response: Response<ApiResult<List<ApiResponseCreateReservations>>>
) {
    if (response.isSuccessful) {
        // A null body makes errorCode null, which is not zero, so it takes the error-message
        // branch.
        if (response.body()?.errorCode == 0) {
            // Publishes the response, then resets the value to null
            createReservationResponse.value = response.body()
            createReservationResponse.value = null
        } else {
            errorMessage.value = "Could not create reservations"
        }
    } else {
        Timber.d("response not successful: ${response.errorBody()}}")
    }
}
