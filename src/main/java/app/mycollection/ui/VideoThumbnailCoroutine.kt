package app.mycollection.ui

import android.media.ThumbnailUtils
import android.os.CancellationSignal
import android.util.Size
import android.widget.ImageView
import cx.amber.gemporia.core.data.room.mycollection.entities.MyCollectionProductReview2
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Shows a frame of the story's downloaded video as its thumbnail, when the server's could not be loaded. */
class VideoThumbnailCoroutine(
    val adapter: ReviewAdapter,
    val review: MyCollectionProductReview2,
    val holder: ReviewViewHolder
) {
    suspend operator fun invoke() {
        val file = File(File(adapter.context.filesDir, "videoReviews"), review.filename ?: return)
        if (!file.exists()) return
        val thumb = runCatching { ThumbnailUtils.createVideoThumbnail(file, Size(600, 600), CancellationSignal()) }.getOrNull() ?: return
        withContext(Dispatchers.Main) { (holder.binding.overlay as ImageView).setImageBitmap(thumb) }
    }
}
