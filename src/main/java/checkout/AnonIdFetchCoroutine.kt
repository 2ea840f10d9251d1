/*
 * Handles the anonymous cookie-ID response. A body with data is saved to preferences; any other
 * outcome sets an error message on the view model.
 */
package checkout

import app.session.CustomerPreferences
import cx.amber.gemporia.core.data.network.models.ApiResult
import cx.amber.gemporia.core.data.network.models.CustomerCookieId
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Response
import splash.SettingsViewModel

class AnonIdFetchCoroutine(
  private val result: Response<ApiResult<CustomerCookieId>>,
  private val viewModel: SettingsViewModel
) {
  fun run() {
    if (result.isSuccessful) {
      val anonId = result.body()?.data
      if (anonId != null) {
        CustomerPreferences.saveAnonCookieId(
          viewModel.getApplication(), anonId.customerCookieId
        )
        // Registration and subscription sync run in separate IO scopes with no ordering between
        // them, and a failure in either goes to the view model's exceptionHandler.
        CoroutineScope(Dispatchers.IO + viewModel.exceptionHandler).launch {
          viewModel.deviceRegistrar()
        }
        CoroutineScope(Dispatchers.IO + viewModel.exceptionHandler).launch{
          viewModel.subscriptionFrequencySync()
        }
      } else viewModel.errorMessage.value = "Anon ID not received"
    } else viewModel.errorMessage.value = "Could not fetch anon ID"
  }
}
