/*
 * Applies a product-details response: it publishes the details, registers auction interest when an
 * auction id is given, and restarts the availability fetch for the returned product detail id. It
 * then selects tab 3 and signals a basket subscription. The product loading flag is cleared
 * whether or not the request succeeded.
 */
package app.auctions

import cx.amber.auctionslibdata.network.models.AmberProductDetails
import cx.amber.gemporia.core.data.network.models.ApiResult
import td.BasketEventType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import retrofit2.Response
import kotlinx.coroutines.launch

suspend fun handleProductDetailsJob(
    it: Response<*>,
    viewModel: ProductDetailsViewModel,
    auctionId: Int,
    productId: Int
) {
    if (it.isSuccessful()) {
        (it.body() as ApiResult<*>?)?.data?.let {
            (it as AmberProductDetails).let {
                // Interest is registered only for positive auction ids, in a detached coroutine
                // that is not awaited.
                if (auctionId > 0) {
                    CoroutineScope(Dispatchers.IO + viewModel.exceptionHandler).launch {
                        registerAuctionInterestJob(auctionId)
                    }
                }
                viewModel.productDetails.value = it
                val productDetailId = it.productDetailId
                // Any earlier availability job is cancelled before the new one is launched, so
                // productPriceJob always refers to the most recent one.
                viewModel.productPriceJob?.cancel()
                viewModel.productPriceJob = null
                viewModel.isLoading.value = true
                viewModel.productPriceJob =
                    CoroutineScope(Dispatchers.IO + viewModel.exceptionHandler).launch {
                        fetchAuctionProductJob(
                            viewModel, productId,
                            productDetailId, auctionId
                        )
                    }

                viewModel.basketEventType.value = BasketEventType.Subscription
                viewModel.selectedTab.value = 3
            }
        }
    }
    viewModel.isLoadingProduct.value = false
}
