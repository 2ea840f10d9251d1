/*
 * Saves a story review to the local database and then schedules a background video upload for it
 * through WorkManager. The write runs as a Room transaction, and the row id it returns is stored
 * on the review before the work request is built, because the unique work name is built from that
 * id. The request carries only the review's filename as input and uses the shared constraints from
 * UploadScheduler.
 */
package app.mycollection.coroutines

import android.content.Context
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.room.CoroutinesRoom
import app.mycollection.background.UploadScheduler
import cx.amber.gemporia.core.data.room.mycollection.entities.MyCollectionProductReview2
import cx.amber.mycollection2.data.workers.MyCollectionItemVideoUploadWorker
import app.mycollection.dao.MyCollectionDao
import app.mycollection.dao.ReviewWriteCallable

class EnqueueStoryUpload(
    val viewModel: MyCollectionViewModel,
    val review: MyCollectionProductReview2,
    val context: Context
) {
    suspend operator fun invoke() {
        val dao: MyCollectionDao = viewModel.dao
        // The cast to Long assumes the callable yields a row id, and this write must come first so
        // that rowId is set when the work name is built below.
        review.rowId = CoroutinesRoom.execute(dao.database, true, ReviewWriteCallable(dao, review, 0)) as Long
        val constraints: Constraints = UploadScheduler.constraints
        val updateRequest: OneTimeWorkRequest = OneTimeWorkRequest.Builder(
            MyCollectionItemVideoUploadWorker::class.java
        )
            .addTag("upload_my_gemstone_story")
            .setConstraints(constraints)
            .setInputData(
                Data.Builder()
                    .putString(
                        "cx.amber.gemporia.mycollection.data.workers."
                                + "MyCollectionMyGemstoneStoryUploadWorker."
                                + "BK_UPLOAD_FILENAME", review.filename
                    )
                    .build()
            )
            .build()
        // REPLACE with a name keyed on the row id means that enqueuing row 42 twice cancels any
        // pending myCollection_video_upload_42 request and keeps only the newest one, while
        // uploads for other reviews are left alone.
        WorkManager.getInstance(context)
            .beginUniqueWork(
                "myCollection_video_upload_${review.rowId}",
                ExistingWorkPolicy.REPLACE,
                updateRequest
            )
            .enqueue()
    }
}
