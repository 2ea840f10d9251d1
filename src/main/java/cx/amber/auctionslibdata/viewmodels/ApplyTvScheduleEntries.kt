package cx.amber.auctionslibdata.viewmodels

import cx.amber.auctionslibdata.network.models.AmberTvScheduleEntry
import cx.amber.gemporia.core.data.network.models.ApiResult
import retrofit2.Response
import timber.log.Timber

internal fun applyTvScheduleEntries(
    response: Response<ApiResult<List<AmberTvScheduleEntry>>>,
    model: AuctionsDataViewModel,
    channelId: Int,
) {
    if (response.isSuccessful) {
        // A missing body or data returns without touching the schedule.
        val currentEntries = response.body()?.data ?: return
        // Changes the existing map in place, then sets it again so observers hear; a null map drops the entries.
        model.tvScheduleEntries.value?.put(channelId, currentEntries)
        model.tvScheduleEntries.value = model.tvScheduleEntries.value
    } else {
        Timber.e("response not successful: ${response.errorBody()}}")
    }
}
