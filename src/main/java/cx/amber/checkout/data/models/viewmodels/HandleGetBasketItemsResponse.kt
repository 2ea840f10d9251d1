/*
 * Copies a successful basket response into the stored payload and its item list, then clears the
 * fetching flag.
 */
package cx.amber.checkout.data.models.viewmodels

import timber.log.Timber
import cx.amber.checkout.data.models.ApiResponseGetBasket
import cx.amber.gemporia.core.data.network.models.ApiResult
import retrofit2.Response

internal fun BasketViewModel.handleGetBasketItemsResponse(
    response: Response<ApiResult<ApiResponseGetBasket>>
) {
    if (response.isSuccessful) {
        response.body()?.let { result ->
            result.data?.let { basketData ->
                _basketResponse.value = basketData
                _basketItems.value = basketData.basketItems
            }
        }
    } else {
        Timber.d("response not successful: ${response.errorBody()}}")
    }
    // Reached even when the body or data is null, which leaves the earlier basket values in place.
    isFetchingBasketItems.value = false
}
