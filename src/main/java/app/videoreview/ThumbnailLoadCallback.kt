package app.videoreview

import android.view.View
import com.squareup.picasso.Callback

/** The server's thumbnail of a story not on the device: the spinner gives way to it, or to nothing. */
class ThumbnailLoadCallback(private val holder: VideoReviewViewHolder) : Callback {
    override fun onSuccess() {
        holder.binding.progressBar.visibility = View.INVISIBLE
        holder.binding.thumbnail.visibility = View.VISIBLE
    }

    override fun onError(e: Exception) {
        holder.binding.progressBar.visibility = View.INVISIBLE
    }
}
