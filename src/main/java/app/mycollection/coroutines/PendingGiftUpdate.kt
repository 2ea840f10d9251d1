/*
 * Publishes pending gift details only when the call succeeded and the body has non-null data. A
 * failed call, a null body or null data leaves pendingShare unchanged and logs nothing.
 */
package app.mycollection.coroutines

import cx.amber.gemporia.core.data.network.models.ApiResult
import cx.amber.mycollection2.data.api.models.ApiMyCollectionPendingGiftDetails
import retrofit2.Response

class PendingGiftUpdate(private val response: Response<ApiResult<ApiMyCollectionPendingGiftDetails>>, private val viewModel: MyCollectionViewModel) {
    suspend operator fun invoke() {
        if (response.isSuccessful) {
            val details = response.body()?.data
            if (details != null) {
                viewModel.pendingShare.value = details
            }
        }
    }
}
