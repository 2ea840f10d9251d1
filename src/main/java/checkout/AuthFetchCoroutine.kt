/*
 * Requests a cookie ID from the auth API, then passes the response to AnonIdFetchCoroutine on the
 * main thread, which updates the view model.
 */
package checkout

import app.network.ApiControllers
import cx.amber.gemporia.core.data.network.models.CustomerCookieId
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import splash.SettingsViewModel

class AuthFetchCoroutine(private val viewModel: SettingsViewModel) {
  @Suppress("unused")
  suspend fun run() {
    val result = ApiControllers.auth.getCustomerCookieId(
          CustomerCookieId("")
        )
    withContext(Dispatchers.Main) {
      AnonIdFetchCoroutine(result, viewModel).run()
    }
  }
}
