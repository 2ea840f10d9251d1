/*
 * Pulls productDetailId from each DemoRequestForCustomer in the response's ApiResult data and
 * hands all of them to the view model in one call.
 */
package app.auctions

import cx.amber.auctionslibdata.network.models.DemoRequestForCustomer
import cx.amber.gemporia.core.data.network.models.ApiResult
import yi.ApiResponse

class ProductDetailIdCollector(
    val result: ApiResponse<*>,
    val callback: ProductDetailsViewModel
) {
    /**
     * A null body or null data gives an empty array, and addProductDetailIds is still called, with
     * no ids.
     */
    fun collect() {
        ((result.body as ApiResult<*>?)?.data as List<DemoRequestForCustomer>?)
            ?.map { it.productDetailId }
            .orEmpty()
            .toIntArray()
            .apply {
                callback.addProductDetailIds(*this)
            }
    }
}
