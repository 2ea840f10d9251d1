/*
 * Deletes a story's local row, then swaps any queued upload for that row for a deletion job run by
 * WorkManager. The row id reaches GemstoneStoryDeleteWorker as input data. Both the cancelled
 * upload and the new delete job are unique work named per row id.
 */
package app.viewmodel

import android.content.Context
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import cx.amber.gemporia.app.cynozo.data.workers.GemstoneStoryDeleteWorker
import cx.amber.gemporia.app.cynozo.data.workers.GemstoneStoryWorkerManager
import cx.amber.gemporia.core.data.room.cynozo.entities.MyGemstoneStory

/**
 * Deletes the local row, cancels the story's pending upload, then enqueues a
 * WorkManager task for the deletion.
 */
suspend fun deleteStory(
    context: Context,
    viewModel: GemstoneStoriesViewModel,
    story: MyGemstoneStory
) {
    viewModel.storyDao.deleteById(story.rowId)

    val data = Data.Builder()
        .putLong("cx.amber.gemporia.lib.data.workers.gemstonestories.GemstoneStoryDeleteWorker.bkRowId", story.rowId)
        .build()

    val request = OneTimeWorkRequestBuilder<GemstoneStoryDeleteWorker>()
        .setConstraints(GemstoneStoryWorkerManager.constraints)
        .setInputData(data)
        .addTag("gemstonestory_delete")
        .build()

    val workManager = WorkManager.getInstance(context)
    // This name matches the unique name enqueueUpload uses, so an upload still waiting on its
    // constraints is dropped for the deleted row.
    workManager.cancelUniqueWork("cx.amber.gemporia.app.cynozo.data.workers.GemstoneStoryWorkerManager.UPLOAD_WORK_TAG_${story.rowId}")
    workManager
        .enqueueUniqueWork(
            "gemstonestory_delete_${story.rowId}",
            ExistingWorkPolicy.REPLACE,
            request
        )
}
