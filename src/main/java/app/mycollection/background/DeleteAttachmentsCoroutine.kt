package app.mycollection.background

import android.os.CancellationSignal
import logging.c_2
import cg.ApiClient
import cx.amber.gemporia.core.data.network.models.ApiResult
import cx.amber.gemporia.core.data.room.mycollection.entities.MyCollectionAttachment
import cx.amber.mycollection2.data.api.models.ApiMyCollectionItemAttachment
import cx.amber.mycollection2.data.workers.MyCollectionAttachmentDeleteWorker
import app.di.ServiceLocator
import app.mycollection.dao.AttachmentWriteCallable
import app.mycollection.dao.QueryCallable
import kotlin.jvm.internal.j_2
import y1.l0_2

suspend fun deleteAttachments(worker: MyCollectionAttachmentDeleteWorker) {
            val db = ServiceLocator.provideRoomDatabase(worker.applicationContext)
            val dao = db.collectionDao()

            // Only rows flagged IsDeleted = 1 are picked up; each one is sent to the server before
            // its local row is written.
            val queryString = "SELECT * FROM MyCollectionAttachments WHERE IsDeleted = 1"

            // Runs the query for all attachments flagged as deleted
            val statement = l0_2.F(0, queryString)
            val result = j_2.w(
                dao.database, false, CancellationSignal(), QueryCallable(dao, statement, 15)
            ) as List<MyCollectionAttachment>

            for (attachment in result) {
                val service = ApiClient.myCollectionService

                // The request reuses the local identifiers, sends globalFilename as the name and
                // always sets isDeleted.
                val attachmentToDelete = ApiMyCollectionItemAttachment(
                    myJewelleryId = attachment.myJewelleryId,
                    localFilename = attachment.localFilename,
                    guid = attachment.guid,
                    name = attachment.globalFilename,
                    isDeleted = true
                )

                val response = service.deleteMyCollectionAttachment(attachmentToDelete)

                (response.b as ApiResult?)?.let { data ->
                    if (data.errorCode == 0)
                        // The local write runs only on errorCode 0, so a server-side failure
                        // leaves the row flagged for a later attempt.
                        j_2.v(dao.database, AttachmentWriteCallable(dao, attachment, 1))
                    else
                        c_2.a.b("MyCollectionAttachmentDeleteWorker unhandled error code: ${data.errorCode} :: ${data.errorMessage}")
                }
            }
}
