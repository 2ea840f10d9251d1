package cx.amber.auctionslibdata.viewmodels

import cx.amber.gemporia.core.data.network.sockets.SocketSignal

internal fun setSocketSignalPreviousAuctions(
    model: AuctionsDataViewModel,
    signal: SocketSignal?,
) {
    // Unlike the other signals, this fetches at once, with no jitter, on the caller's thread.
    val cacheKey = signal?.signalRCacheKey.orEmpty()
    model.getMoreAuctionsSections(cacheKey)
}
