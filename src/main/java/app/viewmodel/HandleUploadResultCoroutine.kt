package app.viewmodel

import app.data.ResultMapper
import cx.amber.gemporia.core.data.network.models.ApiResult
import retrofit2.Response

/**
 * Updates ViewModel state based on the result of the currency and language request.
 */
suspend fun handleUploadResult(
    result: Response<*>,
    viewModel: GemstoneStoriesViewModel
) {
    if (result.isSuccessful) {
        val error = viewModel.errorMessage
        val body = result.body() as ApiResult<*>?
        if (body != null) {
            // A null body skips mapping, but the error is still cleared.
            viewModel.tipsAndOffers.value = ResultMapper.map(body.data)
        }
        error.value = null
        viewModel.errorMessage.value = null
    }
    // Loading is cleared on both success and failure. The error is cleared only on success.
    viewModel.isLoading.value = false
}
