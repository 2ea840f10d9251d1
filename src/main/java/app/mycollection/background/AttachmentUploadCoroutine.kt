package app.mycollection.background

import cx.amber.gemporia.core.data.room.AmberRoomDatabase
import cx.amber.gemporia.core.data.room.mycollection.entities.MyCollectionAttachment
import cx.amber.mycollection2.data.workers.MyCollectionAttachmentUploadWorker
import app.camera.CameraUtils
import app.di.ServiceLocator
import logging.AppLogger
import app.network.ApiClientHolder
import app.network.ApiFactory
import ci.HttpPartFactory
import ci.RequestBodyFactory
import work.FailureResult
import work.ResultFactory
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Returns null only when no row matches. A missing file is reported as failure only when the file
 * is found but does not exist; a null lookup just logs and returns the row.
 */
internal suspend fun MyCollectionAttachmentUploadWorker.uploadAttachment(
    attachmentRowId: Int,
    failureRef: Ref.ObjectRef<FailureResult>,
): MyCollectionAttachment? {
    val attachment = (ServiceLocator.databaseHolder.b(applicationContext) as AmberRoomDatabase)
        .collectionDao.findAttachmentByRowId(attachmentRowId) ?: return null

    val attachmentFile = CameraUtils.getExistingFile(context, attachment.localFilename, false)
    if (attachmentFile == null) {
        AppLogger.log("Upload Attachment Worker could not find file: ${attachment.localFilename}")
        return attachment
    }

    if (!attachmentFile.exists()) {
        AppLogger.log("MyJewelleryAttachmentUploadWorker attempting to upload file that does NOT exist: ${attachmentFile.absolutePath}")
        failureRef.element = ResultFactory.failure()
        return attachment
    }

    // The body sends a temporary copy, overwritten if present, while the form part keeps the
    // original file name.
    val jpgFile = File.createTempFile("tmp", ".jpg", context.filesDir)
    attachmentFile.copyTo(jpgFile, true)
    val fileBody = RequestBodyFactory.create(jpgFile, HttpPartFactory.parseMediaType("image/jpg"))
    val fileBodyPart = HttpPartFactory.createFormData("JewelleryAttachment", attachmentFile.name, fileBody)
    // An empty guid sends null instead of an empty form field.
    val filenameBody = if (attachment.guid.isEmpty()) null else ApiFactory.createFormFieldBody(attachment.guid)

    val call = ApiClientHolder.gemstoneStoryVideoService.uploadMyCollectionAttachmentImage(
        attachmentFile.name,
        ApiFactory.createFormFieldBody(attachment.myJewelleryId.toString()),
        filenameBody,
        fileBodyPart
    )
    // The response is handled on the main thread. The temporary copy is passed on because this
    // function never deletes it.
    withContext(Dispatchers.Main) {
        uploadResponse(call, jpgFile, failureRef, attachment)
    }
    return attachment
}
