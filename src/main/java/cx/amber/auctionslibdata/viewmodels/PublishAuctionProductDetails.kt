/*
 * Publishes the current auction's product details from a successful response; empty data publishes
 * null, while a failed response keeps the previous value.
 */
package cx.amber.auctionslibdata.viewmodels

import cx.amber.auctionslibdata.network.models.AmberProductDetails
import cx.amber.gemporia.core.data.network.models.ApiResult
import retrofit2.Response

internal fun publishAuctionProductDetails(
    response: Response<ApiResult<AmberProductDetails>>,
    model: AuctionsDataViewModel,
) {
    if (response.isSuccessful) {
        model.currentAuctionProductDetailsLiveData.value = response.body()?.data
    }
}
