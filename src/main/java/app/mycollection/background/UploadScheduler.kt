package app.mycollection.background

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import cx.amber.gemporia.core.data.room.mycollection.entities.MyCollectionAttachment
import cx.amber.mycollection2.data.workers.MyCollectionAttachmentUploadWorker

/** Schedules the My Collection background work, which runs once a network is connected. */
object UploadScheduler {
    val constraints: Constraints = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()

    /** Uploads a stored attachment, one unique upload per attachment row. */
    fun enqueue(context: Context, attachment: MyCollectionAttachment) {
        val request = OneTimeWorkRequestBuilder<MyCollectionAttachmentUploadWorker>()
            .addTag("myj_attachment_uploadwork")
            .setConstraints(constraints)
            .setInputData(workDataOf(MyCollectionAttachmentUploadWorker.BK_ATTACHMENT_LOOKUP_ID to attachment.rowId.toInt()))
            .build()
        WorkManager.getInstance(context)
            .enqueueUniqueWork("myjAttachment_upload_" + attachment.rowId, ExistingWorkPolicy.REPLACE, request)
    }
}
