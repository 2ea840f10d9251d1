/*
 * Applies a product search response to the view model. On success it stores the whole response,
 * its filters and its products. A fresh search replaces the products, while a later page appends
 * only products whose code is not yet shown. A failed response only logs its error body, and in
 * every case isRequestDemoSearching is cleared afterwards.
 */
package cx.amber.auctionslibdata.viewmodels

import cx.amber.auctionslibdata.network.models.AmberProduct
import cx.amber.auctionslibdata.network.models.ApiResponseProductSearch
import cx.amber.gemporia.core.data.network.models.ApiResult
import retrofit2.Response
import timber.log.Timber

internal fun performSearchResult(
    response: Response<ApiResult<ApiResponseProductSearch>>,
    model: AuctionsDataViewModel,
    freshSearch: Boolean,
) {
    if (response.isSuccessful) {
        // A null body or null data leaves the stored response, filters and products unchanged.
        response.body()?.let { body ->
            body.data?.let { data ->
                model.productSearchResponse.value = data
                model.productSearchResponseFilters.value = data.filters
                model.productSearchResponseProducts.value =
                    when {
                        freshSearch -> data.products
                        else -> {
                            // Append only products whose code is not already shown
                            ArrayList<AmberProduct>(model.productSearchResponseProducts.value.orEmpty()).apply {
                                // Example: shown codes A,B with incoming B,C give A,B,C. The codes
                                // are read from the model value, not from this growing copy, so a
                                // new code that appears twice in one page is added twice.
                                data.products.forEach { resultProduct ->
                                    val productCodes =
                                        model.productSearchResponseProducts.value.orEmpty().map { product ->
                                            product.productCode
                                        }

                                    if (!productCodes.contains(resultProduct.productCode)) {
                                        add(resultProduct)
                                    }
                                }
                            }
                        }
                    }
            }
        }
    } else {
        Timber.e("response not successful: ${response.errorBody()}}")
    }

    model.isRequestDemoSearching.value = false
}
