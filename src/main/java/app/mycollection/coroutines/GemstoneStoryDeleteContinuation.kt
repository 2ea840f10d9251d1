/*
 * Removes a gemstone story row locally, schedules a worker to delete its file, and then reloads
 * the item currently shown. The delete work replaces any pending work of the same name, and the
 * story's pending video upload is cancelled.
 */
package app.mycollection.coroutines

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import app.mycollection.background.UploadScheduler
import app.mycollection.dao.deleteMyCollectionStory
import cx.amber.gemporia.core.data.room.mycollection.entities.MyCollectionProductReview2
import cx.amber.mycollection2.data.workers.MyCollectionItemVideoDeleteWorker
import timber.log.Timber

suspend fun gemstoneStoryDelete(
    viewModel: MyCollectionViewModel,
    story: MyCollectionProductReview2,
    context: Context) {


    viewModel.dao.deleteMyCollectionStory(story.rowId)

    val wmConstraints = UploadScheduler.constraints

    // The worker gets the story's filename rather than its row id, because the row has already
    // been deleted above.
    val deleteData = workDataOf("cx.amber.gemporia.mycollection.data.workers.MyCollectionMyGemstoneStoryDeleteWorker.BK_DELETE_FILENAME" to story.filename)

    val workRequest = OneTimeWorkRequestBuilder<MyCollectionItemVideoDeleteWorker>()
        .addTag("delete_my_gemstone_story")
        .setConstraints(wmConstraints)
        .setInputData(deleteData)
        .build()

    // build() on this builder already yields a OneTimeWorkRequest, so this cast always succeeds.
    val one_time_work_request = workRequest as OneTimeWorkRequest
    //ADD EXISTING AS REPLACE

    val imageLoader = WorkManager.getInstance(context)
    // For story row 7, "myCollection_video_upload_7" is cancelled and
    // "myCollection_video_delete_7" is enqueued.
    imageLoader.cancelUniqueWork("myCollection_video_upload_" + story.rowId)
    imageLoader.enqueueUniqueWork("myCollection_video_delete_" + story.rowId,
            ExistingWorkPolicy.REPLACE,
            one_time_work_request)


    val currentMyCollectionItem =
            viewModel.activeViewLiveData.value

    //Update for remaining items
    currentMyCollectionItem?.apply {
            val basicInfo = basicInfo
            Timber.d("fetch replacment authcard: " + basicInfo.lookupToken)
            viewModel.lookupItem(basicInfo.lookupToken)
        } ?: run {
            Timber.d("authcard value is NULL")
        }
}
