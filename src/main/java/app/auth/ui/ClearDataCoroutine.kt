package app.auth.ui

import android.widget.Toast
import cx.amber.auth.FragmentMySettings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import uk.co.gemtv.auth.R

/**
 * Waits briefly, then shows the "files and data removed" toast on the main thread.
 */
suspend fun clearDataCoroutine(settings: FragmentMySettings) {
        delay(600)

        // The toast must be shown on the main thread; the 600 ms delay runs on the caller's
        // dispatcher.
        withContext(Dispatchers.Main) {
            Toast.makeText(settings.requireContext(), R.string.files_and_data_removed, Toast.LENGTH_SHORT).show()
        }
}
