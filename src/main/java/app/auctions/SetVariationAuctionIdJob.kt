/*
 * Publishes a product-availability response after stamping the requested auction id onto every
 * variation, using 0 when none was given.
 */
package app.auctions

import cx.amber.auctionslibdata.network.models.AmberProductAvailability
import cx.amber.gemporia.core.data.network.models.ApiResult
import retrofit2.Response

suspend fun setVariationAuctionIdJob(
    viewModel: ProductDetailsViewModel,
    it: Response<*>,
    auctionId: Int?
) {
    // Cleared before the success check, so loading ends even when the request fails.
    viewModel.isLoading.value = false
    if (it.isSuccessful()) {
        (it.body() as ApiResult<*>?)?.data?.let {
            (it as AmberProductAvailability).let {
                it.variations?.forEach { variation ->
                    variation.auctionId = auctionId ?: 0
                }

                viewModel.productAvailability.value =
                    it
            }
        }
    }
}
