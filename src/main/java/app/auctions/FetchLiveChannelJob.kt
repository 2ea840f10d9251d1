/*
 * Fetches product details for the live channel's website off the main thread and publishes them
 * through postProductDetailsJob on the main dispatcher.
 */
package app.auctions

import cx.amber.gemporia.core.data.network.models.AmberLiveChannel
import ud.StudioServices
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun fetchLiveChannelJob(
    viewModel: AuctionsBaseViewModel,
    productId: Int
) {
    val languageId = viewModel.languageId
    // The cast allows a null value, meaning no live channel is set.
    val channel = viewModel.liveChannel.value as AmberLiveChannel?
    val websiteId = channel?.websiteId ?: kotlin.jvm.internal.j_2.a
    val results = StudioServices.productService().getProductDetails(languageId, "", productId, websiteId)
    withContext(Dispatchers.Main) {
        postProductDetailsJob(viewModel, results)
    }
}
