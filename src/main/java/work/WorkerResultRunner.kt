@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package work

import androidx.work.CoroutineWorker
import kotlinx.coroutines.CoroutineScope

// Completes the worker's internal result future, hence the suppressed visibility checks.
private fun workerResultRunner(worker: CoroutineWorker): suspend CoroutineScope.() -> Unit = {
    try {
        // Catches every Throwable, cancellation included, so the future always completes.
        worker.future.set(worker.doWork())
    } catch (t: Throwable) {
        worker.future.setException(t)
    }
}
