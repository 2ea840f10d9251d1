package app.mycollection.coroutines

import android.content.Context
import background.UploadScheduler
import cx.amber.gemporia.core.data.room.mycollection.entities.MyCollectionAttachment
import app.mycollection.dao.AttachmentWriteCallable
import app.mycollection.dao.MyCollectionDao
import kotlin.jvm.internal.j_2

class SaveAttachment(
    val attachment: MyCollectionAttachment,
    val viewModel: MyCollectionViewModel,
    val context: Context
) {
    suspend operator fun invoke() {
        val dao: MyCollectionDao = viewModel.dao
        // The write returns the new row id. It is stored before enqueueing, so the scheduler
        // receives an attachment with its row id set.
        attachment.rowId = j_2.v(dao.db, AttachmentWriteCallable(dao, attachment, 0)) as Long
        UploadScheduler.enqueue(context, attachment)
    }
}
