/*
 * Suspends for the given number of milliseconds, then calls prefetchStarter on the main
 * dispatcher.
 */
package app.auctions

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun AuctionsBaseViewModel.delayedStart(delay: Long) {
    delay(delay)
    withContext(Dispatchers.Main) {
        prefetchStarter()
    }
}
