package cx.amber.checkout.data.models.viewmodels

import logging.c_2
import cx.amber.checkout.data.models.ApiResponseGetBasket
import cx.amber.gemporia.core.data.network.models.ApiResult
import yi.p0_2

private fun BasketViewModel.handleFetchWishListResponse(
    response: p0_2<ApiResult<ApiResponseGetBasket>>
) {
    if (response.a()) {
        response.b?.let { result ->
            result.data?.let { basketData ->
                wishListResponse.value = basketData
            }
        }
    } else {
        c_2.a.b("response not successful: ${response.c}}")
    }
    // Reset on every path, including when a() is false or data is null, so the flag is never left
    // set.
    isFetchingWishList.value = false
}
