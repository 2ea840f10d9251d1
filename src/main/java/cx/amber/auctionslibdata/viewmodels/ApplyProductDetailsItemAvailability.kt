/*
 * Stamps each variation of a successful availability response with the given auction id, using 0
 * when it is null, then publishes it; failures or empty data keep the old value.
 */
package cx.amber.auctionslibdata.viewmodels

import cx.amber.auctionslibdata.network.models.AmberProductAvailability
import cx.amber.gemporia.core.data.network.models.ApiResult
import retrofit2.Response

internal fun applyProductDetailsItemAvailability(
    response: Response<ApiResult<AmberProductAvailability>>,
    model: AuctionsDataViewModel,
    auctionId: Int?,
) {
    if (response.isSuccessful) {
        val inventoryData = response.body()?.data
        inventoryData?.variations?.forEach { it.auctionId = auctionId ?: 0 }
        inventoryData?.let { model.productDetailsItemAvailability.value = it }
    }
}
