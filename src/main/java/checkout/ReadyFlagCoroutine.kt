/*
 * Marks the view model as ready by setting its isReady value to true.
 */
package checkout

import splash.SettingsViewModel

class ReadyFlagCoroutine(private val viewModel: SettingsViewModel) {
  @Suppress("unused")
  fun run() {
    viewModel.isReady.value = true
  }
}
