/*
 * Sets the view model's error message to report a missing checkout response.
 */
package checkout

import splash.SettingsViewModel

class MissingResponseCoroutine(private val viewModel: SettingsViewModel) {
  @Suppress("unused")
  fun run() {
    viewModel.errorMessage.value = "No checkout response"
  }

}
