/*
 * Runs the refresh loop that AuctionBaseActivity.onResume starts on the IO dispatcher. Each pass
 * delays, then switches to the main dispatcher to clear the cache through RefreshStateCoroutine.
 */
package app.auctions.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class PollingCoroutine(private val activity: AuctionBaseActivity) {
    // Refreshes three times, 900 ms apart, on the main thread
    suspend fun invokeSuspend(scope: CoroutineScope) {
        repeat(3) {
            delay(900L)
            withContext(Dispatchers.Main) {
                RefreshStateCoroutine(activity).invokeSuspend(this)
            }
        }
    }
}
