package app.mycollection.coroutines

import android.content.Context
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.impl.WorkManagerImpl
import app.mycollection.background.BackgroundConstraints
import cx.amber.gemporia.core.data.room.mycollection.entities.MyCollectionAttachment
import cx.amber.mycollection2.data.workers.MyCollectionAttachmentDeleteWorker
import logging.AppLogger

suspend fun attachmentDelete(
    attachment: MyCollectionAttachment,
    viewModel: MyCollectionViewModel,
    context: Context) {

        // The attachment is flagged deleted and saved locally before any background work is
        // queued.
        attachment.deleted = true

        viewModel.dao.updateMyCollectionAttachment(attachment)
        val wmConstraints = BackgroundConstraints.retrieveBackgroundPushNotificationConstraints()

        AppLogger.wtf("start delete worker")
        val imageData = HashMap<String, Any?>()
        // The worker receives the row id as an Int, so a rowId beyond Int range would wrap.
        imageData["cx.amber.gemporia.lib.data.workers.myjewellery.MyJewelleryAttachmentWorker.BK_ATTACHMENT_LOOKUP_ID"] = attachment.rowId.toInt()
        val inputData = Data(imageData)
        Data.toByteArrayInternal(inputData)

        val workRequest = OneTimeWorkRequestBuilder<MyCollectionAttachmentDeleteWorker>()
            .addTag("myj_attachment_deletework")
            .setConstraints(wmConstraints)
            .setInputData(inputData)
            .build()

        val imageLoader = WorkManagerImpl.getInstance(context)
        imageLoader.R("myjAttachment_upload_" + attachment.rowId)
        // The unique name comes from the row id, so rowId 42 gives "myjAttachment_delete_42".
        // REPLACE supersedes a pending request with that name.
        val uploadRequest =
            imageLoader.d("myjAttachment_delete_" + attachment.rowId,
                ExistingWorkPolicy.REPLACE,
                workRequest)
        uploadRequest.r()
}
