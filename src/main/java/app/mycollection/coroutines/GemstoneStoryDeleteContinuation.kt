package app.mycollection.coroutines

import android.content.Context
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.impl.WorkManagerImpl
import app.mycollection.background.BackgroundConstraints
import cx.amber.gemporia.core.data.room.mycollection.entities.MyCollectionProductReview2
import cx.amber.mycollection2.data.workers.MyCollectionItemVideoDeleteWorker
import logging.AppLogger

suspend fun gemstoneStoryDelete(
    viewModel: MyCollectionViewModel,
    story: MyCollectionProductReview2,
    context: Context) {


    viewModel.dao.deleteMyCollectionStory(story.rowId)

    val wmConstraints = BackgroundConstraints.retrieveBackgroundPushNotificationConstraints()

    val inputData = HashMap<String, Any?>()
    // The worker gets the filename from the story object, because the local row is already
    // deleted.
    inputData["cx.amber.gemporia.mycollection.data.workers.MyCollectionMyGemstoneStoryDeleteWorker.BK_DELETE_FILENAME"] = story.filename
    val deleteData = Data(inputData)
    Data.toByteArrayInternal(deleteData)

    val workRequest = OneTimeWorkRequestBuilder<MyCollectionItemVideoDeleteWorker>()
        .addTag("delete_my_gemstone_story")
        .setConstraints(wmConstraints)
        .setInputData(deleteData)
        .build()

    val one_time_work_request = workRequest as OneTimeWorkRequest
    //ADD EXISTING AS REPLACE

    val imageLoader = WorkManagerImpl.getInstance(context)
    imageLoader.R("myCollection_video_upload_" + story.rowId)
    // The name comes from the row id, so rowId 7 gives "myCollection_video_delete_7". REPLACE
    // supersedes any pending request under it.
    val uploadRequest = imageLoader.d("myCollection_video_delete_" + story.rowId,
            ExistingWorkPolicy.REPLACE,
            one_time_work_request)
    uploadRequest.r()


    // The open item is looked up again by its token to refresh it. With no open item, only a debug
    // line is logged.
    val currentMyCollectionItem =
            viewModel.activeViewLiveData.value

    //Update for remaining items
    currentMyCollectionItem?.apply {
            val basicInfo = basicInfo
            AppLogger.wtf("fetch replacment authcard: " + basicInfo.lookupToken)
            viewModel.lookupItem(basicInfo.lookupToken)
        } ?: run {
            AppLogger.debug("authcard value is NULL")
        }
}
