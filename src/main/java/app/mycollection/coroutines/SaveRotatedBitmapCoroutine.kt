package app.mycollection.coroutines

import android.content.Context
import android.graphics.Bitmap
import app.camera.CameraUtils
import app.mycollection.background.UploadScheduler
import com.squareup.picasso.Picasso
import cx.amber.gemporia.core.data.room.mycollection.entities.MyCollectionAttachment

/**
 * Writes the rotated picture over the attachment's local file (a JPEG) and uploads it again under
 * the attachment's guid, so the server's copy is rotated too.
 */
class SaveRotatedBitmapCoroutine(
    val context: Context,
    val attachment: MyCollectionAttachment,
    val bitmap: Bitmap
) {
    suspend operator fun invoke() {
        val file = CameraUtils.getExistingFile(context, attachment.localFilename, true) ?: return
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
        Picasso.get().invalidate(file)
        UploadScheduler.enqueue(context, attachment)
    }
}
