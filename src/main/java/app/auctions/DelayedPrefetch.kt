/*
 * Suspends for the given number of milliseconds, then clears the loading flag on the main
 * dispatcher.
 */
package app.auctions

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun AuctionsBaseViewModel.delayedPrefetch(delay: Long) {
    delay(delay)
    withContext(Dispatchers.Main) {
        resetLoadingFlag()
    }
}
