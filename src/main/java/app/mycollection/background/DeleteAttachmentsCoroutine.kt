/*
 * Finds every attachment row flagged IsDeleted = 1 and asks the collection API to delete each one,
 * sending one request per row. The rows are read in one non-transactional Room query through
 * QueryCallable. Each row is then mapped to an ApiMyCollectionItemAttachment with isDeleted forced
 * to true and sent to the service. The row is written back through AttachmentWriteCallable inside
 * a transaction only when the response body carries error code 0. Any other code is logged and
 * leaves the row as it was, and a null body skips the row without logging.
 */
package app.mycollection.background

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.mycollection.api.ApiClientHolder
import cx.amber.gemporia.core.data.room.mycollection.entities.MyCollectionAttachment
import cx.amber.mycollection2.data.api.models.ApiMyCollectionItemAttachment
import cx.amber.mycollection2.data.workers.MyCollectionAttachmentDeleteWorker
import app.di.ServiceLocator
import app.mycollection.dao.AttachmentWriteCallable
import app.mycollection.dao.QueryCallable
import timber.log.Timber

suspend fun deleteAttachments(worker: MyCollectionAttachmentDeleteWorker) {
            val db = ServiceLocator.getDatabase(worker.applicationContext)
            val dao = db.collectionDao()

            val queryString = "SELECT * FROM MyCollectionAttachments WHERE IsDeleted = 1"

            // Runs the query for all attachments flagged as deleted
            val statement = RoomSQLiteQuery.acquire(queryString, 0)
            // The unchecked cast relies on QueryCallable producing a list of attachment entities.
            // An empty list sends no requests at all.
            val result = CoroutinesRoom.execute(
                dao.database, false, CancellationSignal(), QueryCallable(dao, statement, 15)
            ) as List<MyCollectionAttachment>

            for (attachment in result) {
                val service = ApiClientHolder.myCollectionService

                val attachmentToDelete = ApiMyCollectionItemAttachment(
                    myJewelleryId = attachment.myJewelleryId,
                    localFileName = attachment.localFilename,
                    guid = attachment.guid,
                    globalFileName = attachment.globalFilename,
                    isDeleted = true
                )

                val response = service.deleteMyCollectionAttachment(attachmentToDelete)

                response.body()?.let { data ->
                    if (data.errorCode == 0)
                        CoroutinesRoom.execute(dao.database, true, AttachmentWriteCallable(dao, attachment, 1))
                    else
                        Timber.d("MyCollectionAttachmentDeleteWorker unhandled error code: ${data.errorCode} :: ${data.errorMessage}")
                }
            }
}
