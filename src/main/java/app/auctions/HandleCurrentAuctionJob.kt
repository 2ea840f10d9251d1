/*
 * Applies a current-auction response to the view model on the main thread. It stores the latest
 * auction data and records each ended auction id once, so that auction's final price and title are
 * published only once. When the auction id changes, it starts a background live-channel fetch,
 * updates currentAuction and signals a basket subscription event. Unsuccessful responses are only
 * logged.
 */
package app.auctions

import logging.AppLogger
import cx.amber.auctionslibdata.network.models.AmberAuctionData
import cx.amber.gemporia.core.data.network.models.ApiResult
import td.BasketEventType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import retrofit2.Response
import kotlinx.coroutines.launch

suspend fun handleCurrentAuctionJob(
    it: Response<*>,
    viewModel: AuctionsBaseViewModel)
{
    if (it.isSuccessful) {
        val responseAuction = (it.body() as ApiResult<*>?)?.data as AmberAuctionData?
        val oldId = viewModel.currentAuctionData.value?.auctionId ?: 0
        val newId = (it.body() as ApiResult<*>?)?.let { (it.data as AmberAuctionData?) }?.auctionId ?: 0
        viewModel.currentAuctionData.value = responseAuction
        // Each ended auction publishes its final price and title only once
        if (responseAuction != null
            && responseAuction.auctionId > 0
            && responseAuction.isEnded
            && !viewModel.endedAuctionIds.contains(responseAuction.auctionId)
        ) {
            viewModel.endedAuctionIds.add(responseAuction.auctionId)
            viewModel.priceString.value = responseAuction.priceString
            viewModel.prodTitle.value = responseAuction.prodTitle
            viewModel.startDelayedReset()
        }
        // Example: a previous id of 12 and a null response give newId 0, so this branch runs and
        // currentAuction becomes null.
        if (oldId != newId) {
            // The fetch runs on the IO dispatcher with the view model's exception handler and is
            // not awaited.
            CoroutineScope(Dispatchers.IO + viewModel.exceptionHandler).launch {
                fetchLiveChannelJob(viewModel, responseAuction?.auctionId ?: 0)
            }
            // Only a positive auction id is kept; 0 or a missing auction clears currentAuction.
            viewModel.currentAuction.value =
                if ((responseAuction?.auctionId ?: 0) > 0) {
                    (it.body() as ApiResult<*>?)?.data as AmberAuctionData?
                } else {
                    null
                }

            viewModel.auctionBasketEvent.value = BasketEventType.Subscription
            viewModel.subscriptionStateLive.value = viewModel.subscriptionState
        }
    } else {
        AppLogger.broadcastTree.debug(
            "getCurrentAuctionData: response not succesful"
        )
    }
}
