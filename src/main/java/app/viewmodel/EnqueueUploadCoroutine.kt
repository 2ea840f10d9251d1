/*
 * Schedules a background upload of a saved story and records which row is uploading. The row id
 * reaches GemstoneStoryUploadWorker as input data. The request is unique work named per row id,
 * and deleteStory cancels it by that same name.
 */
package app.viewmodel

import android.content.Context
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import cx.amber.gemporia.app.cynozo.data.workers.GemstoneStoryUploadWorker
import cx.amber.gemporia.app.cynozo.data.workers.GemstoneStoryWorkerManager
import cx.amber.gemporia.core.data.room.cynozo.entities.MyGemstoneStory

/**
 * Enqueues the WorkManager task for uploading the story, then publishes the
 * story's row id to the ViewModel.
 */
fun enqueueUpload(
    context: Context,
    viewModel: GemstoneStoriesViewModel,
    story: MyGemstoneStory
) {
    val data = Data.Builder()
        .putLong("cx.amber.gemporia.lib.data.workers.gemstonestories.GemstoneStoryUploadWorker.bkRowId", story.rowId)
        .build()

    // The upload runs only once GemstoneStoryWorkerManager.constraints are met.
    val request = OneTimeWorkRequestBuilder<GemstoneStoryUploadWorker>()
        .setConstraints(GemstoneStoryWorkerManager.constraints)
        .setInputData(data)
        .addTag("cx.amber.gemporia.app.cynozo.data.workers.GemstoneStoryWorkerManager.UPLOAD_WORK_TAG")
        .build()

    // With REPLACE, enqueuing the same row again cancels any unfinished earlier request for it, so
    // only the newest one runs.
    WorkManager.getInstance(context)
        .enqueueUniqueWork(
            "cx.amber.gemporia.app.cynozo.data.workers.GemstoneStoryWorkerManager.UPLOAD_WORK_TAG_${story.rowId}",
            ExistingWorkPolicy.REPLACE,
            request
        )

    // This is set right after enqueueing, so observers get the row id before the upload itself has
    // started.
    viewModel.uploadingRowId.value = story.rowId
}
