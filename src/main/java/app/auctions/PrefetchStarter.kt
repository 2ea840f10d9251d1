/*
 * Launches delayedPrefetch with zero delay in a new IO-dispatcher scope, so the loading flag is
 * cleared without waiting.
 */
package app.auctions

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun AuctionsBaseViewModel.prefetchStarter() {
    CoroutineScope(Dispatchers.IO).launch {
        delayedPrefetch(0L)

    }
}
