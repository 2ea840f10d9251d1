/*
 * Asks the service to delete an attachment and, on success, marks it deleted locally and drops its
 * cached image. The request is built from the attachment's current fields, including its isDeleted
 * value from before this change. The steps run in order: network call, Room write, then cache
 * invalidation on the main thread.
 */
package app.mycollection.coroutines

import android.content.Context
import androidx.room.CoroutinesRoom
import app.mycollection.api.ApiClientHolder
import cx.amber.gemporia.core.data.room.mycollection.entities.MyCollectionAttachment
import cx.amber.mycollection2.data.api.models.ApiMyCollectionItemAttachment
import app.mycollection.dao.AttachmentWriteCallable
import app.mycollection.dao.MyCollectionDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UploadAttachment(
    val viewModel: CollectionViewModel,
    val attachment: MyCollectionAttachment,
    val context: Context
) {
    suspend operator fun invoke() {
        val dao: MyCollectionDao = viewModel.collectionDao
        val request: ApiMyCollectionItemAttachment = ApiMyCollectionItemAttachment(
            attachment.myJewelleryId,
            attachment.localFilename,
            attachment.guid,
            attachment.globalFilename,
            attachment.isDeleted
        )
        val response = ApiClientHolder.myCollectionService.deleteMyCollectionAttachment(request)
        // A null body gives null, which is not 0, so both a missing body and a non-zero code such
        // as 5 end the flow here without touching the database.
        if (response.body()?.errorCode != 0) {
            return
        }
        // Set only after the server reports code 0, so the local row is marked deleted only when
        // the remote delete succeeded.
        attachment.isDeleted = true
        CoroutinesRoom.execute(dao.database, true, AttachmentWriteCallable(dao, attachment, 2))
        withContext(Dispatchers.Main) {
            LoadAttachmentImage(context, attachment).invoke()
        }
    }
}
