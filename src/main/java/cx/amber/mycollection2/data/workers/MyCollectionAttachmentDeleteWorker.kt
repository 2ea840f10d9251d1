package cx.amber.mycollection2.data.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.mycollection.background.deleteAttachments

/** Tells the server of every attachment flagged deleted, then removes each confirmed row. */
class MyCollectionAttachmentDeleteWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        deleteAttachments(this)
        return Result.success()
    }
}
