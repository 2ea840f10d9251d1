/*
 * Decodes a frame from a local review video and shows it in a cell's thumbnail view, or hides that
 * view when no frame is produced. The adapter calls it on an IO coroutine, and it switches to the
 * main thread only to change the views.
 */
package app.videoreview

import android.media.ThumbnailUtils
import android.os.Build
import android.os.CancellationSignal
import android.provider.MediaStore
import android.util.Size
import android.view.View
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.io.File

/**
 *
 * A suspend help method to load and set a thumbnail
 */
internal suspend fun loadVideoThumbnail(
    videoFile: File,
    videoReviewViewHolder: VideoReviewViewHolder
) {

    // The file may have been removed since the adapter checked; in that case it returns silently.
    if (!videoFile.exists()) return


    runCatching {
        try {
            // Below Android Q it uses the path-based MINI_KIND call; from Q on it uses the File
            // overload with a 600x600 size.
            val thumbnailRaw =
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    ThumbnailUtils.createVideoThumbnail(videoFile.path, MediaStore.Video.Thumbnails.MINI_KIND)
                } else {
                    ThumbnailUtils.createVideoThumbnail(videoFile, Size(600, 600), CancellationSignal())
                }

            withContext(Dispatchers.Main) {
                try {
                    // A null or empty bitmap counts as zero bytes, so the thumbnail is hidden.
                    if ((thumbnailRaw?.byteCount ?: 0) > 0) {
                        videoReviewViewHolder.binding.thumbnail.visibility = View.VISIBLE
                        videoReviewViewHolder.binding.thumbnail.setImageBitmap(thumbnailRaw)
                    } else {
                        videoReviewViewHolder.binding.thumbnail.visibility = View.INVISIBLE
                    }

                } catch (e: Exception) {
                    Timber.d("post exception: $e")
                }
            }
        } catch (e: Exception) {
            // Decode failures are only logged, and the cell keeps its cleared image.
            Timber.d("error getting thumbnail from local video file: $e")
        }
    }
}
