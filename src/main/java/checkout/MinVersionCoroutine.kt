/*
 * Reads the minimum app version from the options response and sets showUpdate. Options are fetched
 * on an IO coroutine only when no update is shown. A failed response is just logged, and
 * showUpdate is left unchanged.
 */
package checkout

import cx.amber.gemporia.core.data.network.models.AmberResponseMinAppVersion
import cx.amber.gemporia.core.data.network.models.ApiResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Response
import splash.SettingsViewModel
import timber.log.Timber

class MinVersionCoroutine(
  private val result: Response<ApiResult<AmberResponseMinAppVersion>>,
  private val viewModel: SettingsViewModel
) {
  fun run() {
    if (result.isSuccessful) {
      // A missing body or data counts as version 0, so no update is shown and options are fetched.
      val minVersion = result.body()?.data?.minAppVersion ?: 0L
      // An update is needed when the required version is above 2100274.
      val should = 2100274L < minVersion
      viewModel.showUpdate.value = should
      Timber.v(
        "should show update = 2100274 vs ${
          result.body()?.data?.minAppVersion ?: 0L
        } :: $should"
      )
      if (!should) {
        CoroutineScope(Dispatchers.IO + viewModel.exceptionHandler).launch { viewModel.optionsFetcher() }
      }
    } else {
      Timber.d("response not successful: ${result.errorBody()}}")
    }
  }
}
