package cx.amber.checkout.data.models.viewmodels

import logging.c_2
import cx.amber.checkout.data.models.ApiResponseCreateReservations
import cx.amber.gemporia.core.data.network.models.ApiResult
import yi.p0_2

private fun BasketViewModel.handleCreateReservationsResponse(
    response: p0_2<ApiResult<List<ApiResponseCreateReservations>>>
) {
    if (response.a()) {
        // If b is null the comparison is false, so the generic error is shown and nothing is
        // published.
        if (response.b?.errorCode == 0) {
            // Publishes the response, then resets the value to null
            createReservationResponse.value = response.b
            createReservationResponse.value = null
        } else {
            errorMessage.value = "Could not create reservations"
        }
    } else {
        c_2.a.b("response not successful: ${response.c}}")
    }
}
