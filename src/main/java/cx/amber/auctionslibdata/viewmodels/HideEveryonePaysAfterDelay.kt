/*
 * Suspends for startDelay milliseconds, then calls hideEveryonePaysState on the main dispatcher so
 * the model is updated there.
 */
package cx.amber.auctionslibdata.viewmodels

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun hideEveryonePaysAfterDelay(startDelay: Long, model: AuctionsDataViewModel) {
    delay(startDelay)
    withContext(Dispatchers.Main) {
        hideEveryonePaysState(model)
    }
}
