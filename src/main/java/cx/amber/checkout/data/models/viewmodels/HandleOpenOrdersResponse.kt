package cx.amber.checkout.data.models.viewmodels

import logging.c_2
import cx.amber.checkout.data.models.ApiResponseOpenOrder
import cx.amber.gemporia.core.data.network.models.ApiResult
import yi.p0_2

private fun BasketViewModel.handleOpenOrdersResponse(
    response: p0_2<ApiResult<List<ApiResponseOpenOrder>>>
) {
    if (response.a()) {
        // Unlike the other handlers, a null b or data overwrites openOrders with null.
        openOrders.value = response.b?.data
    } else {
        c_2.a.b("response not successful: ${response.c}}")
    }
}
