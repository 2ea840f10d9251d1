package app.mycollection.background

import logging.c_2
import cx.amber.gemporia.core.data.network.models.ApiResult
import cx.amber.gemporia.core.data.room.mycollection.entities.MyCollectionAttachment
import cx.amber.mycollection2.data.workers.MyCollectionAttachmentUploadWorker
import app.di.ServiceLocator
import app.mycollection.dao.AttachmentWriteCallable
import java.io.File
import kotlin.jvm.internal.Ref
import kotlin.jvm.internal.j_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import work.u_2
import yi.p0_2

suspend fun uploadResponse(
    response: p0_2<*>,
    compressedFile: File,
    result: Ref.ObjectRef<u_2?>,
    originalAttachment: MyCollectionAttachment,
    worker: MyCollectionAttachmentUploadWorker
) {
    c_2.a.b("upload response = ${response.a.z}: ${(response.b as ApiResult?)?.errorCode} :: ${(response.b as ApiResult?)?.errorMessage}")
    c_2.a.b("${(response.b as ApiResult?)?.data as MyCollectionAttachment?}")

    // The compressed file is deleted only when response.a() is true, and is kept otherwise.
    if (response.a()) {
        compressedFile.delete()

        // Update the attachment with successful upload
        val apiResult = response.b as ApiResult?
        apiResult?.let { uploadResult ->
            if (uploadResult.errorCode == 0) {
                val attachment = uploadResult.data as MyCollectionAttachment?
                attachment?.guid?.let { guid ->
                    originalAttachment.guid = guid
                    // This write is launched in its own IO scope and not awaited, so result is set
                    // before it completes.
                    CoroutineScope(Dispatchers.IO).launch {
                        val db = ServiceLocator.provideRoomDatabase(worker.applicationContext)
                        val dao = db.collectionDao()
                        j_2.v(dao.database, AttachmentWriteCallable(dao, originalAttachment, 2))
                    }
                    // Set only for errorCode 0 with a guid present; any other successful response
                    // leaves result unchanged.
                    result.element = u_2.b()
                }
            }
        }

    } else {
        result.element =
            u_2.a()
    }
}
