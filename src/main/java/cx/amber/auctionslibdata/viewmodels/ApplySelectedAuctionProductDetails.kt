/*
 * Publishes the selected auction's product details from a successful response, then requests that
 * product's availability for the same auction and resets the static item's checkout frequency. The
 * fetching flag is cleared in every case, including failure or empty data.
 */
package cx.amber.auctionslibdata.viewmodels

import cx.amber.auctionslibdata.network.models.AmberProductDetails
import cx.amber.gemporia.core.data.network.NetworkConfig
import cx.amber.gemporia.core.data.network.models.ApiResult
import retrofit2.Response

internal fun applySelectedAuctionProductDetails(
    response: Response<ApiResult<AmberProductDetails>>,
    model: AuctionsDataViewModel,
    auctionId: Int,
) {
    if (response.isSuccessful) {
        response.body()?.data?.let {
            model.selectedAuctionProductDetailsLiveData.value = it
            model.getProductDetailsItemAvailability(
                websiteID = NetworkConfig.platformId,
                productDetailId = it.productDetailId,
                auctionId = auctionId,
            )
            model.setStaticItemDefaultCheckoutFrequency()
        }
    }
    model.isFetchingSelectedAuctionProductDetailsLiveData.value = false
}
