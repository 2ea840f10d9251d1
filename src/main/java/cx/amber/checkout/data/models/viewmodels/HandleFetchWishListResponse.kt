/*
 * Stores the wish-list data from a successful response, then clears the fetching flag once the
 * call is handled, whatever the outcome.
 */
package cx.amber.checkout.data.models.viewmodels

import timber.log.Timber
import cx.amber.checkout.data.models.ApiResponseGetBasket
import cx.amber.gemporia.core.data.network.models.ApiResult
import retrofit2.Response

internal fun BasketViewModel.handleFetchWishListResponse(
    response: Response<ApiResult<ApiResponseGetBasket>>
) {
    if (response.isSuccessful) {
        response.body()?.let { result ->
            result.data?.let { basketData ->
                wishListResponse.value = basketData
            }
        }
    } else {
        Timber.d("response not successful: ${response.errorBody()}}")
    }
    // Reached on success, HTTP failure and null body alike, so the loading state ends on every
    // path.
    isFetchingWishList.value = false
}
