/*
 * Marks an attachment as deleted in the local database and then schedules a background worker to
 * remove it, keyed by the attachment's row id. Any upload still pending for the same row is
 * cancelled first, so the delete is not followed by a late upload.
 */
package app.mycollection.coroutines

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import app.mycollection.background.UploadScheduler
import app.mycollection.dao.updateMyCollectionAttachment
import cx.amber.gemporia.core.data.room.mycollection.entities.MyCollectionAttachment
import cx.amber.mycollection2.data.workers.MyCollectionAttachmentDeleteWorker
import timber.log.Timber

suspend fun attachmentDelete(
    attachment: MyCollectionAttachment,
    viewModel: MyCollectionViewModel,
    context: Context) {

        // The flag is set on the object before it is written, so the stored row shows the deletion
        // before the worker runs.
        attachment.isDeleted = true

        viewModel.dao.updateMyCollectionAttachment(attachment)
        val wmConstraints = UploadScheduler.constraints

        Timber.d("start delete worker")
        // The worker reads the row id under this key. The Long id is narrowed to Int.
        val inputData = workDataOf("cx.amber.gemporia.lib.data.workers.myjewellery.MyJewelleryAttachmentWorker.BK_ATTACHMENT_LOOKUP_ID" to attachment.rowId.toInt())

        val workRequest = OneTimeWorkRequestBuilder<MyCollectionAttachmentDeleteWorker>()
            .addTag("myj_attachment_deletework")
            .setConstraints(wmConstraints)
            .setInputData(inputData)
            .build()

        val imageLoader = WorkManager.getInstance(context)
        // The unique names come from the row id. For row 42, "myjAttachment_upload_42" is
        // cancelled and "myjAttachment_delete_42" is enqueued, and REPLACE makes a repeated delete
        // supersede a pending one.
        imageLoader.cancelUniqueWork("myjAttachment_upload_" + attachment.rowId)
        imageLoader.enqueueUniqueWork("myjAttachment_delete_" + attachment.rowId,
                ExistingWorkPolicy.REPLACE,
                workRequest)
}
