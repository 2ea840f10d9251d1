/*
 * Clears isLoading on any response. On success, it replaces shopList with the body's data list, or
 * an empty list if there is none.
 */
package app.auctions

import cx.amber.gemporia.core.data.network.models.ApiResult
import retrofit2.Response

/**
 * Handle response on shop list updates
 */
fun AuctionsBaseViewModel.shopListUpdate(response: Response<*>) {

    isLoading.value = false
    if (response.isSuccessful) {
        var products =
            (((response.body() as ApiResult<*>?)?.data) as List<*>?) ?: ArrayList<Any>()
        shopList.value = products as List<Product>

    }
}
