/*
 * Handles the country check's response. An empty list of invalid products moves on to loading open
 * orders, while any listed product sets a shipping error message. A failed HTTP response is only
 * logged.
 */
package cx.amber.checkout.data.models.viewmodels

import cx.amber.checkout.data.models.ApiResponseInvalidProductForCountry
import cx.amber.gemporia.core.data.network.models.ApiResult
import timber.log.Timber
import retrofit2.Response

internal fun BasketViewModel.handleProductsForCountryResponse(
    response: Response<ApiResult<List<ApiResponseInvalidProductForCountry>>>
) {
    if (response.isSuccessful) {
        // A null body or null data does nothing: no orders load and no error is shown.
        if (response.body()?.data != null) {
            if(response.body()?.data!!.isEmpty()) {
                getOpenOrders()
            }else{
                errorMessage.value = "Some items cannot be shipped to your country"
            }
        } 
    } else {
        Timber.d("response not successful: ${response.errorBody()}}")
    }
}
