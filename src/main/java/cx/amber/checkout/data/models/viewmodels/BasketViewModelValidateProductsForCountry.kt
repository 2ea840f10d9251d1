package cx.amber.checkout.data.models.viewmodels

import cx.amber.checkout.data.models.ApiResponseInvalidProductForCountry
import cx.amber.gemporia.core.data.network.models.ApiResult
import logging.AppLogger
import yi.p0_2

internal fun BasketViewModel.handleProductsForCountryResponse(
    response: p0_2<ApiResult<List<ApiResponseInvalidProductForCountry>>>
) {
    if (response.a()) {
        // Null data does nothing. An empty list means no item was rejected, so open orders are
        // fetched next.
        if (response.b?.data != null) {
            if(response.b?.data!!.isEmpty()) {
                getOpenOrders()
            }else{
                errorMessage.value = "Some items cannot be shipped to your country"
            }
        } 
    } else {
        AppLogger.Companion.log("response not successful: ${response.c}}")
    }
}
