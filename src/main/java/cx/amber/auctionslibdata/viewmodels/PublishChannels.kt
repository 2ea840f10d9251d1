/*
 * Publishes a copy of the channel list from a successful response, or an empty list when data is
 * missing, and then always clears the fetching flag.
 */
package cx.amber.auctionslibdata.viewmodels

import cx.amber.gemporia.core.data.network.models.AmberLiveChannel
import cx.amber.gemporia.core.data.network.models.ApiResult
import retrofit2.Response

internal fun publishChannels(
    response: Response<ApiResult<List<AmberLiveChannel>>>,
    model: AuctionsDataViewModel,
) {
    if (response.isSuccessful) {
        model.channelsLiveData.value = response.body()?.data?.toList() ?: ArrayList()
    }
    model.isFetchingChannels.value = false
}
