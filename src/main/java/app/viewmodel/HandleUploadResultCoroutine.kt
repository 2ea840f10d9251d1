package app.viewmodel

import app.data.ResultMapper
import app.network.ApiResponse
import cx.amber.gemporia.core.data.network.models.ApiResult

/**
 * Updates ViewModel state based on the result of the currency and language request.
 */
suspend fun handleUploadResult(
    result: ApiResponse<*>,
    viewModel: GemstoneStoriesViewModel
) {
    if (result.isSuccessful) {
        val error = viewModel.error
        val body = result.data as ApiResult<*>?
        if (body != null) {
            // A null body skips mapping, but the error is still cleared.
            ResultMapper.map(body.data)
        }
        error.value = null
        viewModel.error.value = null
    }
    // Loading is cleared on both success and failure. The error is cleared only on success.
    viewModel.isLoading.value = false
}
