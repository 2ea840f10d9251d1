/*
 * Publishes a fetched auction list to the view model and clears its loading flag.
 */
package app.auctions

import cx.amber.auctionslibdata.network.models.AmberAuctionData
import cx.amber.gemporia.core.data.network.models.ApiResult
import retrofit2.Response

suspend fun handleAuctionListJob(
    response: Response<*>,
    viewModel: AuctionsBaseViewModel
) {
    if (response.isSuccessful()) {
        // A missing body or data gives an empty mutable list, so a successful response never sets
        // the list to null.
        val list = (response.body() as ApiResult<*>?)?.data as List<AmberAuctionData>?
        viewModel.auctionList.value = list?.toMutableList() ?: mutableListOf()
    }
    // Runs even on failure so loading always ends; the previous list is then kept.
    viewModel.isAuctionListLoading.value = false
}
