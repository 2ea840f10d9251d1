package cx.amber.mycollection2.data.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.mycollection.background.uploadAttachment
import kotlin.jvm.internal.Ref

/** Uploads the image of one stored attachment (row id in the input) and stores the server's guid. */
class MyCollectionAttachmentUploadWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        val result = Ref.ObjectRef<Result?>()
        uploadAttachment(inputData.getInt(BK_ATTACHMENT_LOOKUP_ID, -1), result) ?: return Result.failure()
        return result.element ?: Result.success()
    }

    companion object {
        const val BK_ATTACHMENT_LOOKUP_ID = "cx.amber.gemporia.lib.data.workers.myjewellery.MyJewelleryAttachmentWorker.BK_ATTACHMENT_LOOKUP_ID"
    }
}
