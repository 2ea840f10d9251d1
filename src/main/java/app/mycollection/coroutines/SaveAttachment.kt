/*
 * Writes an attachment to Room, stores the returned row id on it and then hands it to
 * UploadScheduler. The id is set before the enqueue, so the scheduler gets the attachment with its
 * database row id. If the write throws, nothing is enqueued.
 */
package app.mycollection.coroutines

import android.content.Context
import androidx.room.CoroutinesRoom
import app.mycollection.background.UploadScheduler
import cx.amber.gemporia.core.data.room.mycollection.entities.MyCollectionAttachment
import app.mycollection.dao.AttachmentWriteCallable
import app.mycollection.dao.MyCollectionDao

class SaveAttachment(
    val attachment: MyCollectionAttachment,
    val viewModel: MyCollectionViewModel,
    val context: Context
) {
    suspend operator fun invoke() {
        val dao: MyCollectionDao = viewModel.dao
        attachment.rowId = CoroutinesRoom.execute(dao.database, true, AttachmentWriteCallable(dao, attachment, 0)) as Long
        UploadScheduler.enqueue(context, attachment)
    }
}
