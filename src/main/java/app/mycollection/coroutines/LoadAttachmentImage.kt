/*
 * Drops Picasso's cached copy of an attachment's image so that the next load fetches it again;
 * nothing is loaded here.
 */
package app.mycollection.coroutines

import com.squareup.picasso.Picasso
import android.content.Context
import android.net.Uri
import cx.amber.gemporia.core.data.room.mycollection.entities.MyCollectionAttachment

class LoadAttachmentImage(
    val context: Context,
    val attachment: MyCollectionAttachment
) {
    suspend operator fun invoke() {
        val loader = Picasso.get()
        val attachmentImageUrl = attachment.getAttachmentImageUrl(context)
        // When the attachment gives no image URL, there is no cache entry to drop and the call
        // does nothing.
        if (attachmentImageUrl != null) {
            loader.invalidate(Uri.parse(attachmentImageUrl))
        }
    }
}
