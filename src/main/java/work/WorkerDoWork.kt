@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package work

import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.JobListenableFuture
import kotlinx.coroutines.CoroutineScope

// Uses WorkManager's internal future type, hence the suppressed visibility checks.
private fun workerDoWork(input: JobListenableFuture<ForegroundInfo>, worker: CoroutineWorker): suspend CoroutineScope.() -> Unit = {
    input.complete(worker.getForegroundInfo())
}
