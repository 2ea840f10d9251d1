/*
 * Waits the given number of milliseconds, then hides the everyone-pays display on the main
 * dispatcher.
 */
package cx.amber.auctionslibdata.viewmodels

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun AuctionsDataViewModel.turnOffEveryonePaysAfter(turnOffDelay: Long) {
    delay(turnOffDelay)
    withContext(Dispatchers.Main) {
        hideEveryonePays()
    }
}
