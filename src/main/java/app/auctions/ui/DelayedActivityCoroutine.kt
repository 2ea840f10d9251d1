/*
 * Waits 300 milliseconds, then clears the activity's search filters on the main dispatcher through
 * clearSearchCoroutine.
 */
package app.auctions.ui

import cx.amber.gemporia.appauctions.ActivityLiveAuctions2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun delayedActivityCoroutine(activity: ActivityLiveAuctions2) {
    delay(300)
    withContext(Dispatchers.Main) {
        clearSearchCoroutine(activity)
    }
}
