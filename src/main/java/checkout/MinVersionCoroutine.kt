package checkout

import cx.amber.gemporia.core.data.network.models.AmberResponseMinAppVersion
import cx.amber.gemporia.core.data.network.models.ApiResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.AppLogger
import retrofit2.Response

class MinVersionCoroutine(
  private val result: Response<ApiResult<AmberResponseMinAppVersion, ErrorMessage>>,
  private val viewModel: SettingsViewModel
) {
  fun run() {
    if (result.isSuccessful) {
      // A missing body or version counts as 0, which never asks for an update.
      val minVersion = result.body()?.data?.minAppVersion ?: 0L
      // An update is needed when the required version is above 2100274.
      val should = 2100274L < minVersion
      viewModel.showUpdate.value = should
      AppLogger.verbose(
        "should show update = 2100274 vs ${
          result.body()?.data?.minAppVersion ?: 0L
        } :: $should"
      )
      // Options are fetched only when no update is required.
      if (!should) {
        CoroutineScope(Dispatchers.IO + viewModel.errorHandler).launch { OptionsFetcher(viewModel).run() }
      }
    } else {
      // A failed response is only logged. showUpdate keeps its earlier value and nothing follows.
      AppLogger.debug("response not successful: ${result.errorBody()}}")
    }
  }
}
