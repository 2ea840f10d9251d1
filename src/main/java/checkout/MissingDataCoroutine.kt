/*
 * Sets the view model's error message to report missing checkout data.
 */
package checkout

import splash.SettingsViewModel

class MissingDataCoroutine(private val viewModel: SettingsViewModel) {
  @Suppress("unused")
  fun run() {
    viewModel.errorMessage.value = "No checkout data"
  }
}
