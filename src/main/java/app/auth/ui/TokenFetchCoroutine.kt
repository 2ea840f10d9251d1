/*
 * Waits 100 ms and calls ApiFactory.init with the fragment's context on the caller's dispatcher.
 * It then runs SecretSettingsEnvironmentLoader.load for the preference on the main dispatcher.
 */
package app.auth.ui

import androidx.preference.Preference

import cx.amber.auth.FragmentSecretSettings

import app.network.ApiFactory

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun fetchTokenAfterDelay(preference: Preference, fragment: FragmentSecretSettings) {
  delay(100L)
  ApiFactory.init(fragment.requireContext())
  withContext(Dispatchers.Main) { SecretSettingsEnvironmentLoader(preference, fragment).load() }
}
