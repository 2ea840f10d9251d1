/*
 * Handles the register auction interest response by logging its error body when unsuccessful; a
 * successful response is ignored.
 */
package cx.amber.auctionslibdata.viewmodels

import cx.amber.gemporia.core.data.network.models.ApiResult
import retrofit2.Response
import timber.log.Timber

internal fun registerAuctionInterestResult(response: Response<ApiResult<Any>>) {
    if (!response.isSuccessful) {
        Timber.e("response not successful: ${response.errorBody()}}")
    }
}
