/*
 * Uploads one stored collection attachment image from a background worker. The attachment row is
 * found by its row id, and its local file is copied to a temporary .jpg in filesDir. The copy is
 * sent as a multipart upload, and the response goes to uploadResponse on the main thread together
 * with that copy. Outcomes reach the caller through failureRef rather than through the return
 * value.
 */
package app.mycollection.background

import androidx.work.ListenableWorker
import cx.amber.gemporia.core.data.room.mycollection.entities.MyCollectionAttachment
import cx.amber.mycollection2.data.workers.MyCollectionAttachmentUploadWorker
import app.camera.CameraUtils
import app.di.ServiceLocator
import app.mycollection.api.ApiClientHolder
import app.mycollection.dao.findAttachmentByRowId
import app.network.ApiFactory
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import timber.log.Timber
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Returns null only when no attachment row matches. In every other case the attachment is returned
 * even if nothing was uploaded, so callers must check failureRef to tell the outcomes apart.
 */
internal suspend fun MyCollectionAttachmentUploadWorker.uploadAttachment(
    attachmentRowId: Int,
    failureRef: Ref.ObjectRef<ListenableWorker.Result?>,
): MyCollectionAttachment? {
    val attachment = ServiceLocator.getDatabase(applicationContext)
        .collectionDao().findAttachmentByRowId(attachmentRowId) ?: return null

    val attachmentFile = CameraUtils.getExistingFile(applicationContext, attachment.localFilename, false)
    // An unresolved file is only logged and leaves failureRef untouched, unlike the
    // nonexistent-file case below.
    if (attachmentFile == null) {
        Timber.d("Upload Attachment Worker could not find file: ${attachment.localFilename}")
        return attachment
    }

    if (!attachmentFile.exists()) {
        Timber.d("MyJewelleryAttachmentUploadWorker attempting to upload file that does NOT exist: ${attachmentFile.absolutePath}")
        failureRef.element = ListenableWorker.Result.failure()
        return attachment
    }

    // The upload sends a fresh tmp-prefixed copy, so the original file is never handed to the
    // request body. Overwrite must be true because createTempFile has already created the empty
    // target file.
    val jpgFile = File.createTempFile("tmp", ".jpg", applicationContext.filesDir)
    attachmentFile.copyTo(jpgFile, true)
    val fileBody = jpgFile.asRequestBody("image/jpg".toMediaType())
    val fileBodyPart = MultipartBody.Part.createFormData("JewelleryAttachment", attachmentFile.name, fileBody)
    // An empty guid passes null for this field instead of an empty form body.
    val filenameBody = if (attachment.guid.isEmpty()) null else ApiFactory.createFormFieldBody(attachment.guid)

    val call = try {
        ApiClientHolder.gemstoneStoryVideoService.uploadMyCollectionAttachmentImage(
            attachmentFile.name,
            ApiFactory.createFormFieldBody(attachment.myJewelleryId.toString()),
            filenameBody,
            fileBodyPart)
    } catch (e: Throwable) {
        // Deleting the copy here keeps a throwing call from leaving a temp file behind, and the
        // exception is rethrown unchanged.
        jpgFile.delete()
        throw e
    }
    // The response is handled on the main thread. The temporary copy is passed on because this
    // function deletes it only when the upload call throws.
    withContext(Dispatchers.Main) {
        uploadResponse(call, jpgFile, failureRef, attachment, this@uploadAttachment)
    }
    return attachment
}
