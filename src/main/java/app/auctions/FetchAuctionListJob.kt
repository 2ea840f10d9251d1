/*
 * Loads the current auction channels for the view model's language, currency and delivery country,
 * then hands the response to handleAuctionListJob on the main dispatcher.
 */
package app.auctions

import ud.StudioServices
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun fetchAuctionListJob(
    viewModel: AuctionsBaseViewModel,
    searchText: String?
) {
    val languageId = viewModel.languageId
    val currencyId = viewModel.currencyId
    val countryId = viewModel.deliveryCountryId
    // A null search text is sent as an empty string.
    val results = StudioServices.auctionService()
        .getCurrentAuctionsChannels(languageId, currencyId, countryId, searchText ?: "")
    withContext(Dispatchers.Main) {
        handleAuctionListJob(results, viewModel)
    }
}
