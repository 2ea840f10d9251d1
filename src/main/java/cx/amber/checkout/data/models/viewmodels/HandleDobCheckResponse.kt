package cx.amber.checkout.data.models.viewmodels

import logging.c_2
import cx.amber.gemporia.core.data.network.models.ApiResult
import yi.p0_2

// ── Response handlers ──────────────────────────────────────────────────────

private fun BasketViewModel.handleDobCheckResponse(
    response: p0_2<ApiResult<Boolean>>
) {
    if (response.a()) {
        // When b or its data is null, the check counts as false, so reservations are created
        // without a DOB challenge.
        val needsDob = response.b?.data ?: false
        if (needsDob) {
            shouldChallengeDob.value = true
        } else {
            createReservations()
        }
    } else {
        c_2.a.b("response not successful: ${response.c}}")
    }
}
