package cx.amber.checkout.data.models.viewmodels

import logging.c_2
import cx.amber.checkout.data.models.ApiResponseGetBasket
import cx.amber.gemporia.core.data.network.models.ApiResult
import yi.p0_2

private fun BasketViewModel.handleGetBasketItemsResponse(
    response: p0_2<ApiResult<ApiResponseGetBasket>>
) {
    if (response.a()) {
        response.b?.let { result ->
            result.data?.let { basketData ->
                _basketResponse.value = basketData
                // Both values come from the same data object; null data leaves both at their
                // previous values.
                _basketItems.value = basketData.basketItems
            }
        }
    } else {
        c_2.a.b("response not successful: ${response.c}}")
    }
    isFetchingBasketItems.value = false
}
