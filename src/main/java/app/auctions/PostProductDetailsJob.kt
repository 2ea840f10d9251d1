/*
 * Publishes product details from a successful response; they become null when the body or data is
 * missing, and stay unchanged on failure.
 */
package app.auctions

import cx.amber.auctionslibdata.network.models.AmberProductDetails
import cx.amber.gemporia.core.data.network.models.ApiResult
import retrofit2.Response

suspend fun postProductDetailsJob(
    viewModel: AuctionsBaseViewModel,
    result: Response<*>
) {
    if (result.isSuccessful()) {
        viewModel.productDetails.value =
            (result.body() as ApiResult<*>?)?.data as AmberProductDetails?
    }
}
