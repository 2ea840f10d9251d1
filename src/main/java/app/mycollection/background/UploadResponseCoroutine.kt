/*
 * Handles the server reply to an attachment upload by removing the compressed temporary file and
 * storing the server-assigned guid on the local attachment. Any 2xx status deletes compressedFile.
 * The guid is copied, and the row is written in a Room transaction on the IO dispatcher, only when
 * the body has error code 0 and a non-null guid, and only then is result set to success. A non-2xx
 * response sets failure. A 2xx reply with a non-zero code or a missing guid leaves result
 * unchanged for the caller.
 */
package app.mycollection.background

import androidx.room.CoroutinesRoom
import androidx.work.ListenableWorker
import cx.amber.gemporia.core.data.network.models.ApiResult
import cx.amber.gemporia.core.data.room.mycollection.entities.MyCollectionAttachment
import cx.amber.mycollection2.data.workers.MyCollectionAttachmentUploadWorker
import app.di.ServiceLocator
import app.mycollection.dao.AttachmentWriteCallable
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response
import timber.log.Timber

suspend fun uploadResponse(
    response: Response<ApiResult<MyCollectionAttachment>>,
    compressedFile: File,
    result: Ref.ObjectRef<ListenableWorker.Result?>,
    originalAttachment: MyCollectionAttachment,
    worker: MyCollectionAttachmentUploadWorker
) {
    Timber.d("upload response = ${response.code()}: ${response.body()?.errorCode} :: ${response.body()?.errorMessage}")
    Timber.d("${response.body()?.data}")

    // The compressed file is deleted only when the response is successful, and is kept otherwise.
    if (response.isSuccessful) {
        // The file is removed as soon as the status is 2xx, before the error code or guid is
        // checked.
        compressedFile.delete()

        // Update the attachment with successful upload
        val apiResult = response.body()
        apiResult?.let { uploadResult ->
            if (uploadResult.errorCode == 0) {
                val attachment = uploadResult.data
                // originalAttachment is changed in place, so the caller's object also carries the
                // new guid after this returns.
                attachment?.guid?.let { guid ->
                    originalAttachment.guid = guid
                    // This write runs on the IO dispatcher and is awaited, so result is set
                    // after it completes.
                    withContext(Dispatchers.IO) {
                        val db = ServiceLocator.getDatabase(worker.applicationContext)
                        val dao = db.collectionDao()
                        CoroutinesRoom.execute(dao.database, true, AttachmentWriteCallable(dao, originalAttachment, 2))
                    }
                    result.element = ListenableWorker.Result.success()
                }
            }
        }

    } else {
        result.element =
            ListenableWorker.Result.failure()
    }
}
