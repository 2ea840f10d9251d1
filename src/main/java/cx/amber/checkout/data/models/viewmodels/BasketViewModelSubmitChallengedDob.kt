package cx.amber.checkout.data.models.viewmodels

import cx.amber.gemporia.core.data.network.models.ApiResult
import logging.AppLogger
import yi.p0_2

internal fun BasketViewModel.handleChallengedDobResponse(
    response: p0_2<ApiResult<Any>>
) {
    if (response.a()) {
        challengeDobResult.value = response.b
        // Reservations are created only for error code zero; a null result counts as failure.
        if(response.b != null && response.b!!.errorCode == 0) {
            createReservations()
        }else{
            errorMessage.value = "Dob challenge failed"
        }
    } else {
        AppLogger.Companion.log("response not successful: ${response.c}}")
    }
}
