package app.auctions.ui

import cx.amber.gemporia.appauctions.FragmentAuctionsLiveVideo
import kotlinx.coroutines.delay

/**
 *  * Waits one second, then clears the fragment's videoLoaded flag.
 */
suspend fun FragmentAuctionsLiveVideo.liveVideoDelayJob() {
    // delay is cancellable, so if the coroutine is cancelled first, videoLoaded stays unchanged.
    delay(1000)
    videoLoaded = false
}
