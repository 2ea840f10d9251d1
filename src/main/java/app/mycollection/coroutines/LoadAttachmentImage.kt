package app.mycollection.coroutines

import analytics.ImageLoader
import android.content.Context
import android.net.Uri
import cx.amber.gemporia.core.data.room.mycollection.entities.MyCollectionAttachment

class LoadAttachmentImage(
    val context: Context,
    val attachment: MyCollectionAttachment
) {
    suspend operator fun invoke() {
        val loader = ImageLoader.getInstance(context)
        val attachmentImageUrl = attachment.getAttachmentImageUrl(context)
        // A null URL leaves the loader untouched.
        if (attachmentImageUrl != null) {
            loader.invalidate(Uri.parse(attachmentImageUrl))
        }
    }
}
