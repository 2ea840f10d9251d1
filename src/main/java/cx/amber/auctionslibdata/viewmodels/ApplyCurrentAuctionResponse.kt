/*
 * Applies a current-auction response to the view model. It publishes the received auction, and it
 * shows the everyone-pays state once for each ended auction. When the auction id has changed, it
 * also requests product details, publishes the new auction and resets the checkout frequency. A
 * failed response only logs an error and leaves all state untouched.
 */
package cx.amber.auctionslibdata.viewmodels

import cx.amber.auctionslibdata.network.models.AmberAuctionData
import cx.amber.gemporia.core.data.network.models.ApiResult
import retrofit2.Response
import timber.log.Timber

internal fun applyCurrentAuctionResponse(
    response: Response<ApiResult<AmberAuctionData>>,
    model: AuctionsDataViewModel,
) {
    if (response.isSuccessful) {
        // A missing body or missing data counts as id 0, so the comparison below still works.
        val newCurrentAuctionId: Int = response.body()?.data?.auctionId ?: 0
        val oldCurrentAuction: Int = model.currentAuctionData.value?.auctionId ?: 0
        val currentAuction = response.body()?.data

        model._currentAuctionData.value = currentAuction

        // called when current auction is ended
        if (currentAuction != null &&  currentAuction.auctionId > 0 && currentAuction.isEnded && !model.endedAuctionIds.contains(currentAuction.auctionId)) {
            // Recording the id keeps the everyone-pays state from showing again for the same ended
            // auction on later responses.
            model.endedAuctionIds.add(currentAuction.auctionId)
            model.everybodyPaysPriceString.value = currentAuction.priceString
            model.everybodyPaysItemString.value = currentAuction.getProdTitle()
            model.showEveryonePays()
        }

        // called when current auction data changed from whatever auction it was before
        if (oldCurrentAuction != newCurrentAuctionId) {
            // This runs on any id change, such as 0 to 42 or 42 to 0; in the second case details
            // are requested for id 0.
            model.getAuctionProductDetailData(newCurrentAuctionId)
            // An id of 0 or below publishes null instead of the auction.
            model._newAuctionData.value = if ((response.body()?.data?.auctionId ?: 0) > 0) response.body()?.data else null
            model.setCurrentAuctionDefaultCheckoutFrequency()
        }
    } else {
        Timber.e("getCurrentAuctionData: response not succesful")
    }
}
