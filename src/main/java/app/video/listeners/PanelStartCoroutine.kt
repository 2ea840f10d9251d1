/*
 * Waits for the panel's bar timeout, then hides the video bar on the main dispatcher, because the
 * delay can resume on another thread.
 */
package app.video.listeners

import cx.amber.gemporia.appauctions.ui.AuctionsVideoPanel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class PanelStartCoroutine(private val panel: AuctionsVideoPanel) {
    suspend operator fun invoke() {
        delay(panel.barTimeoutMillis)
        withContext(Dispatchers.Main) {
            PanelRefreshCoroutine(panel).invoke()
        }
    }
}
