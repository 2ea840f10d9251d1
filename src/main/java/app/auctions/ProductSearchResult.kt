/*
 * Applies a product search response. On success it updates searchResult, filters and products; on
 * failure it logs the error body. Either way, searchLoading ends false. A fresh search replaces
 * the product list, while a follow-up appends only products with new codes.
 */
package app.auctions

import cx.amber.auctionslibdata.network.models.ApiResponseProductSearch
import cx.amber.gemporia.core.data.network.models.ApiResult
import logging.AppLogger
import retrofit2.Response

/**
 * Handle result from product search request
 */
fun AuctionsBaseViewModel.productSearchResult(response: Response<*>, freshSearch: Boolean) {

    if (response.isSuccessful) {
        ((response.body() as ApiResult<*>?)?.data as ApiResponseProductSearch?)
            ?.let { responseProductSearch ->
                searchResult.value = responseProductSearch
                filters.value = responseProductSearch.filters
                products.value = if (freshSearch)
                    responseProductSearch.products else {

                    // Copies the current list, so a new list is assigned to products.
                    var tempProducts = ArrayList(products.value ?: arrayListOf())

                    // Add only products whose code is not listed yet
                    responseProductSearch.products.forEach{
                        // Example: existing codes A and B with response codes A and C give A, B,
                        // C.
                        if ((products.value ?: listOf()).map { it.productCode }.contains(it.productCode).not() )
                            tempProducts.add(it)
                    }

                    tempProducts

                }
            }

    } else {
        AppLogger.log("response not successful: ${response.errorBody()}}")
    }
    searchLoading.value = false
}
