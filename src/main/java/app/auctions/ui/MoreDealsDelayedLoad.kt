package app.auctions.ui

import cx.amber.gemporia.appauctions.FragmentAuctionsMoreDeals
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

// Waits briefly, then loads the deals on the main thread
suspend fun moreDealsDelayedLoad(b: FragmentAuctionsMoreDeals) {
    // The 320 ms wait runs on the caller's dispatcher. Only the load switches to the main thread.
    delay(320)
    withContext(Dispatchers.Main) {
        RestoreTabCoroutine(b).invokeSuspend(this)
    }
}
