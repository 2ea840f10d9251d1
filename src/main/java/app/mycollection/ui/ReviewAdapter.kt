/*
 * Feeds a RecyclerView in which an optional review video takes position 0 and the entries of
 * items, cast to attachments, fill the remaining rows. When review is non-null every attachment
 * position shifts by one, so the item count, the view type and the attachment index all depend on
 * whether review is null. Attachment images load through Picasso, from a local file when one
 * exists and otherwise from a URL through ImageLoader. The review row shows either a server
 * thumbnail or one generated from the downloaded video on an IO coroutine. Upload progress reaches
 * that row as Float payloads on position 0.
 */
package app.mycollection.ui

import timber.log.Timber

import android.content.Context
import android.media.ThumbnailUtils
import android.net.Uri
import android.os.Build
import android.os.CancellationSignal
import android.provider.MediaStore
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils

import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView

import cx.amber.gemporia.core.data.room.mycollection.entities.MyCollectionAttachment
import cx.amber.gemporia.core.data.room.mycollection.entities.MyCollectionProductReview2

import java.io.File

import android.widget.ImageView
import app.binding.CardPageBinding
import app.binding.CellImageItemBinding
import app.camera.CameraUtils
import app.cart.ImageLoader
import app.mycollection.ui2.MediaCallbackHolder
import com.squareup.picasso.Picasso
import com.squareup.picasso.RequestCreator
import com.squareup.picasso.Target
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import uk.co.gemtv.R
import uk.co.gemtv.databinding.CellAddImageBinding

class ReviewAdapter(context: Context, val items: ArrayList<Any>, var review: MyCollectionProductReview2?, val adapterDelegate: MediaCallbackHolder) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val context = context
    /**
     * Picasso Target built around this adapter.
     */
    val callbacks: Target = ShareImageCallback(this)

    /**
     * Progress always targets row 0, the review row, and is sent as a payload so that only the
     * partial bind below runs. If both review and filename are null, the comparison is still true
     * and row 0 is notified.
     */
    fun updateProgressForFile(progress:Float, filename:String?){
        val index = 0
        if(review?.filename == filename ) {
            notifyItemChanged(index, progress)
        }
    }

    override fun getItemCount(): Int {
        // The review adds one row in front of the attachments; for example, 3 attachments plus a
        // review give 4 rows.
        return if (review == null) items.size else items.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        // Type 1 is the review row and type 2 is an attachment row.
        if (review == null) return 2
        return if (position == 0) 1 else 2
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> {
                val binding = CardPageBinding.inflateStoryCell(
                    LayoutInflater.from(parent.context),
                    parent
                )
                ReviewViewHolder(this,binding)
            }
            2 -> {
                val binding = CellImageItemBinding.inflate(LayoutInflater.from(parent.context), parent)
                AttachmentViewHolder(this, binding)
            }
            3 -> {

                val binding = CellAddImageBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                ClickableRowViewHolder(this, binding)
            }
            else -> {
                val binding = CellImageItemBinding.inflate(LayoutInflater.from(parent.context), parent)
                AttachmentViewHolder(this, binding)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {

        // Only a Float payload at position 0 takes this light path. Because setProgress reads the
        // last payload, the newest value wins when several progress updates are merged into one
        // bind. Every other case goes through the full bind.
        if (position == 0 && payloads.firstOrNull() is Float) {
            // holder should always be ReviewViewHolder; anything else is ignored
            (holder as? ReviewViewHolder)?.apply{
                setProgress(payloads.lastOrNull() as Float)
            }
        } else {
            // The default implementation ignores the payloads and calls the two-argument
            // onBindViewHolder.
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val type = getItemViewType(position)
        when (type) {
            2 -> { //attachment
                val attachmentHolder = holder as AttachmentViewHolder
                // Removes the review row from the count; with a review, position 1 maps to
                // items[0].
                val index = position- if (review == null) 0 else 1
                val attachment = items.get(index) as MyCollectionAttachment
                attachmentHolder.attachment = attachment
                // Clears any image left over from a recycled row and shows the spinner before the
                // asynchronous load. The holder's handler becomes Picasso's callback for that
                // load.
                attachmentHolder.binding.image.setImageDrawable(null)
                attachmentHolder.binding.progress.visibility = View.VISIBLE
                val context = attachmentHolder.binding.root.context
                var file = CameraUtils.getExistingFile(context, attachment.localFilename, false)
                var client: RequestCreator
                if (file != null && file.exists()) {
                    val imageLoader = Picasso.get()
                    client = imageLoader.load(Uri.fromFile(file))
                }else {
                    Timber.d("image url = "+attachment.getAttachmentImageUrl(attachmentHolder.adapter.context))
                    client = ImageLoader.createLoader(attachmentHolder.adapter.context).load(attachment.getAttachmentImageUrl(attachmentHolder.adapter.context))
                }
                // fit() waits until the ImageView is measured and scales the image to its bounds,
                // and centerInside keeps the whole image visible inside them.
                client.fit()
                client.centerInside()
                client.into(attachmentHolder.binding.image,attachmentHolder.handler)

            }
            1 -> { //review video
                val reviewHolder = holder as ReviewViewHolder
                val review = this.review
                reviewHolder.review = review
                val reviewAdapter = reviewHolder.adapter
                val context: Context = reviewAdapter.context

                // set when a thumbnail has to be generated from the local video file
                var generateThumbnail = false
                // "-1" stands in as the file name when review is null, so the File below can still
                // be built.
                val filename = review?.filename ?: "-1"
                val dir = File(context.getFilesDir(), "videoReviews")
                if(!dir.exists()){
                    dir.mkdirs()
                }
                var file = File(dir, filename)

                // There are three cases. If the local video exists, a thumbnail is generated from
                // it. If there is no local file but the server names a thumbnail, that thumbnail
                // loads from the CDN string prefix plus its name. Otherwise a thumbnail is
                // attempted only when review exists, and the coroutine then stops at its
                // file-existence check.
                if (file.exists()) {
                    // This return also skips the setProgress call at the end.
                    if (review == null) return
                    generateThumbnail = true
                }else if(review != null && review.thumbnail.length > 0){
                   //not downloaded but server side thumbnail exists.
                   val client = ImageLoader.createLoader(reviewHolder.binding.pageControl.context)
                        client.load(reviewHolder.binding.pageControl.context.getString(R.string.cdn_images_my_gemstone_story_thumbnail) + review.thumbnail).into(
                            reviewHolder.binding.overlay as ImageView,ReviewStoryCallback(reviewHolder, review)
                        )
                }else{
                    generateThumbnail = review != null
                }
                if(generateThumbnail && review != null){
                    // The filename and the file are resolved again inside the coroutine, and it
                    // stops quietly when either is missing.
                    CoroutineScope(Dispatchers.IO).launch {
                        var filename = review.filename
                        if(filename == null)return@launch

                        val dir = File(context.getFilesDir(), "videoReviews")
                        if(!dir.exists()){
                            dir.mkdirs()
                        }
                        val file = File(dir, filename)
                        if (!file.exists()) {
                            return@launch
                        }

                        // runCatching also absorbs Throwables that are not Exceptions, which the
                        // inner catch would let through.
                        runCatching {
                            try {
                                // Below Android Q the path-based call with MINI_KIND is used; from
                                // Q on, the File overload limits the thumbnail to 600x600.
                                val thumb =
                                    if(Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) ThumbnailUtils.createVideoThumbnail(file.path, MediaStore.Images.Thumbnails.MINI_KIND)
                                    else ThumbnailUtils.createVideoThumbnail(file, Size(600, 600), CancellationSignal())

                                // The bitmap is applied to the views only on the main thread.
                                withContext(Dispatchers.Main) {
                                    try {

                                        //Check we have an image
                                        val bytes = thumb?.byteCount ?: 0
                                        if (bytes > 0) {
                                            reviewHolder.binding.overlay.visibility = View.VISIBLE
                                            (reviewHolder.binding.overlay as ImageView).setImageBitmap(thumb)
                                        } else {
                                            reviewHolder.binding.overlay.visibility = View.INVISIBLE
                                        }
                                    }catch(ex: Exception){
                                        Timber.d("post exception: " + ex)
                                    }
                                }
                            } catch (ex: Exception) {
                                Timber.d("error getting thumbnail from local video file: " + ex)
                            }
                        }
                    }

                }
                // Progress is full when the video is already on disk and empty otherwise, which
                // includes the CDN-thumbnail case.
                reviewHolder.setProgress(if(file.exists()) 1.0f else 0.0f)
            }
        }
    }
    companion object{
        /**
         * Java callers can call this as a static method on ReviewAdapter.
         */
        @JvmStatic
        fun showShareMenu(anchorView: View, menuItemClickListener: PopupMenu.OnMenuItemClickListener, withNative:Boolean) {

            val destination = anchorView
            // Plays the wobble animation on the anchor, then shows the share/delete menu attached
            // to it.
            val anim = AnimationUtils.loadAnimation(destination.context, R.anim.wobble)
            destination.startAnimation(anim)
            val authorizePopup = PopupMenu(anchorView.context, destination)

            authorizePopup.menuInflater.inflate(R.menu.menu_share_delete, authorizePopup.menu)
            // The share entry is shown only when withNative is true.
            authorizePopup.menu.findItem(R.id.sharedelete_share).setVisible(withNative)
            authorizePopup.setOnMenuItemClickListener(menuItemClickListener)

            // Rotates the anchor back to 0 degrees when the menu closes.
            authorizePopup.setOnDismissListener {
                destination.animate().rotation(0f)
            }
            authorizePopup.show()
        }
    }

}
