/*
 * Waits out a delay, then has the model fetch current auction data on the main dispatcher with the
 * signal's cache key.
 */
package cx.amber.auctionslibdata.viewmodels

import cx.amber.gemporia.core.data.network.sockets.SocketSignal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun setSocketSignalAuctionData(
    signal: SocketSignal?,
    model: AuctionsDataViewModel,
) {
    // With no jitter, the delay is a random 1 to 1000 ms.
    val jitter = signal?.signalRJitter ?: (1L..1000L).shuffled().first()
    delay(jitter)

    withContext(Dispatchers.Main) {
        val cacheKey = signal?.signalRCacheKey.orEmpty()
        model.getCurrentAuctionData(cacheKey)
    }
}
