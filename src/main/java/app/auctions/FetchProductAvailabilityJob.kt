/*
 * Looks up a product by id off the main thread, then passes the response to
 * productDetailIdCollector on the main dispatcher.
 */
package app.auctions

import ud.StudioServices
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun fetchProductAvailabilityJob(
    viewModel: ProductDetailsViewModel,
    productId: Int
) {
    val results =
        StudioServices.productService().getProduct(productId)

    withContext(Dispatchers.Main) {
        productDetailIdCollector(results, viewModel)
    }
}
