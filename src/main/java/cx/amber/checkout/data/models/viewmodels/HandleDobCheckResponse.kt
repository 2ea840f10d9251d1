/*
 * Routes the date-of-birth check result: true raises the challenge flag and false starts
 * reservation creation, while an HTTP failure only logs and does neither.
 */
package cx.amber.checkout.data.models.viewmodels

import timber.log.Timber
import cx.amber.gemporia.core.data.network.models.ApiResult
import retrofit2.Response

// ── Response handlers ──────────────────────────────────────────────────────

internal fun BasketViewModel.handleDobCheckResponse(
    response: Response<ApiResult<Boolean>>
) {
    if (response.isSuccessful) {
        // A null body or null data counts as no challenge.
        val needsDob = response.body()?.data ?: false
        if (needsDob) {
            shouldChallengeDob.value = true
        } else {
            createReservations()
        }
    } else {
        Timber.d("response not successful: ${response.errorBody()}}")
    }
}
