/*
 * Publishes the open orders from a successful response; on HTTP failure it only logs and keeps the
 * previous list.
 */
package cx.amber.checkout.data.models.viewmodels

import timber.log.Timber
import cx.amber.checkout.data.models.ApiResponseOpenOrder
import cx.amber.gemporia.core.data.network.models.ApiResult
import retrofit2.Response

internal fun BasketViewModel.handleOpenOrdersResponse(
    response: Response<ApiResult<List<ApiResponseOpenOrder>>>
) {
    if (response.isSuccessful) {
        // A null body or null data sets openOrders to null.
        openOrders.value = response.body()?.data
    } else {
        Timber.d("response not successful: ${response.errorBody()}}")
    }
}
