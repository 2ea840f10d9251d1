/*
 * Fetches app options for the device's SDK level, then passes the response to MinVersionCoroutine
 * on the main thread to decide on an update prompt.
 */
package checkout

import android.os.Build
import app.network.ApiControllers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import splash.SettingsViewModel

class OptionsFetchCoroutine (private val viewModel: SettingsViewModel) {
  @Suppress("unused")
  suspend fun run() {
    val appOptionsResult =
      ApiControllers.options.getAppOptions(Build.VERSION.SDK_INT)
    withContext(Dispatchers.Main) {
      MinVersionCoroutine(appOptionsResult, viewModel).run()
    }
  }
}
