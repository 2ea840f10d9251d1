/*
 * Requests availability for one product detail, passing the optional auction id through, then on
 * the main dispatcher lets setVariationAuctionIdJob stamp that id onto each variation and publish
 * the result.
 */
package app.auctions

import ud.StudioServices
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun fetchAuctionProductJob(
    viewModel: ProductDetailsViewModel,
    productId: Int,
    productDetailId: Int,
    auctionId: Int?
) {
    val languageId = viewModel.languageId
    val currencyId = viewModel.currencyId
    val countryId = viewModel.deliveryCountryId
    val results = StudioServices.productService().getProductAvailability(
        productId, productDetailId, languageId, currencyId, countryId,
        auctionId
    )
    withContext(Dispatchers.Main) {
        setVariationAuctionIdJob(
            viewModel, results, auctionId
        )
    }
}
