package app.auth.ui

import cx.amber.auth.FragmentMySettings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Waits briefly, then calls [FragmentMySettings.updatePreferenceSummaries] on the main thread.
 */
suspend fun refreshSettingsDelayed(settings: FragmentMySettings) {
    delay(800)

    // Switches to the main thread after the 800 ms wait before touching preferences.
    withContext(Dispatchers.Main) {
        settings.updatePreferenceSummaries()
    }
}
