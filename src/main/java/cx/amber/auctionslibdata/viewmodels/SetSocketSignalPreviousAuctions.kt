package cx.amber.auctionslibdata.viewmodels

import cx.amber.gemporia.core.data.network.sockets.SocketSignal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal fun setSocketSignalPreviousAuctions(
    model: AuctionsDataViewModel,
    signal: SocketSignal?,
) {
    // Unlike the other signals, this fetches at once, with no jitter, on the caller's thread.
    val cacheKey = signal?.signalRCacheKey.orEmpty()
    model.getMoreAuctionsSections(cacheKey)
}

/**
 * Waits for the signal's jitter, or a random 1..1000 ms delay when there is no signal,
 * then applies the previous auctions signal on the main thread.
 */
internal suspend fun AuctionsDataViewModel.applySocketSignalPreviousAuctions(signal: SocketSignal?) {
    // With no signal, a random delay in 1..1000 ms is used; shuffled() builds a 1000-element list
    // to pick one value.
    val signalJitter = signal?.signalRJitter ?: (1L..1000L).shuffled().first()
    delay(signalJitter)

    // Only the apply step runs on Dispatchers.Main; the delay suspends without blocking it.
    withContext(Dispatchers.Main) {
        setSocketSignalPreviousAuctions(this@applySocketSignalPreviousAuctions, signal)
    }
}
