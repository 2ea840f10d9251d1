/*
 * Clears the fetching flag first, then publishes the sections from a successful response, or an
 * empty list when data is missing; a failure keeps the old sections.
 */
package cx.amber.auctionslibdata.viewmodels

import cx.amber.auctionslibdata.network.models.AmberMoreAuctionSection
import cx.amber.gemporia.core.data.network.models.ApiResult
import retrofit2.Response

internal fun publishMoreAuctionsSections(
    response: Response<ApiResult<List<AmberMoreAuctionSection>>>,
    model: AuctionsDataViewModel,
) {
    model.isFetchingMoreAuctionsLiveData.value = false
    if (response.isSuccessful) {
        model.moreAuctionsSectionsLiveData.value = response.body()?.data ?: ArrayList()
    }
}
