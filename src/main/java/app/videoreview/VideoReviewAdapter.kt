/*
 * Shows MyGemstoneStory records in a RecyclerView below an empty header cell at position 0, so
 * each story's adapter position is its list index plus one. Story lists go to an AsyncListDiffer,
 * which compares them with the current list and reports changes through an update callback bound
 * to this adapter. Binding a story cell takes its thumbnail from a local video file in the app's
 * files directory when one exists, decoded on an IO coroutine by loadVideoThumbnail. Otherwise it
 * loads a remote image whose URL is built from a string resource and the story's thumbnail
 * filename. A Float payload updates only a cell's progress.
 */
package app.videoreview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import app.adapter.updates.AdapterListUpdateCallback as AdapterUpdateCallback
import app.databinding.CellVideoreviewBinding
import app.cart.ImageLoader
import androidx.viewbinding.ViewBindings as ViewLookup
import cx.amber.gemporia.core.data.room.cynozo.entities.MyGemstoneStory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import uk.co.gemtv.R
import java.io.File

/**
 * An adapter for mygemstones review video collection
 */
class VideoReviewAdapter(private val deleteDelegate: DeleteDelegate) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Used only for position 0, the header.
     */
    private val VIEW_TYPE_HEADER = 1
    private val VIEW_TYPE_ITEM = 2
    /**
     * Holds the list currently shown; items and submitList both hand new lists to it.
     */
    private val differ = AsyncListDiffer(
        AdapterUpdateCallback(this),
        AsyncDifferConfig.Builder(VideoReviewDiffCallback()).build()
    )

    /**
     * Adds one for the header, so an empty story list still gives a count of 1.
     */
    override fun getItemCount() = differ.currentList.size + 1

    /**
     * The stories shown, newest first; setting them diffs against the list shown.
     */
    var items: List<MyGemstoneStory>
        get() = differ.currentList
        set(value) = differ.submitList(value)

    /**
     * Same as assigning items.
     */
    fun submitList(list: List<MyGemstoneStory>) {
        items = list
    }

    /**
     * Only position 0 is the header; every other position is a story.
     */
    override fun getItemViewType(position: Int): Int {
        if (position == 0) return VIEW_TYPE_HEADER
        return VIEW_TYPE_ITEM
    }

    /**
     * The header cell has nothing to bind, so position 0 returns at once.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (position <= 0)
            return

        if (holder !is VideoReviewViewHolder) return

        // Subtracts one for the header: position 3 shows the story at index 2.
        val story = differ.currentList[position - 1] as MyGemstoneStory
        holder.story = story


        return holder.binding.run {
            playButton.visibility = View.INVISIBLE

            // set thumbnail
            val videoFile = File(
                root.context.filesDir,
                "videoReviews"
            ).run {
                // Creates the videoReviews directory if absent; the video file itself is only
                // looked up, never created here.
                if (!exists()) mkdirs()
                File(this, story.filename)
            }

            // Clears the image left by the holder's previous story, so a recycled cell never shows
            // another story's thumbnail while the new one loads.
            thumbnail.setImageDrawable(null)

            if (videoFile.exists()) {
                // Decoding runs off the main thread; loadVideoThumbnail switches to the main
                // thread to set the image.
                CoroutineScope(Dispatchers.IO).launch {
                    loadVideoThumbnail(videoFile, holder)
                }

            } else {

                // With no local file and an empty thumbnail name, the thumbnail stays cleared.
                if (story.thumbnailFilename.isNotEmpty()) {
                    // Hides the thumbnail and shows the spinner until the remote load completes;
                    // ThumbnailLoadCallback receives the holder for that point.
                    thumbnail.visibility = View.INVISIBLE
                    progressBar.visibility = View.VISIBLE

                    val imageLoader = ImageLoader.createLoader(root.context)
                    // The URL is the resource string followed directly by the filename, with no
                    // separator added.
                    val req = imageLoader.load(root.context.getString(R.string.cdn_images_my_gemstone_story_thumbnail) + story.thumbnailFilename)
                    req.fit()
                    req.centerCrop()
                    req.into(
                        thumbnail,
                        ThumbnailLoadCallback(holder)
                    )
                }
            }

            // title
            titleText.text = story.reviewTitle

            // set date text
            dateText.text = story.getCreatedPretty(root.context)

            // set progress to complete when file exists
            holder.setProgress(if (videoFile.exists()) 1f else 0f)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == VIEW_TYPE_HEADER) {
            // The header is a plain View with no layout or content.
            return PlaceholderViewHolder(View(parent.context))
        }


        // attachToRoot is false because RecyclerView attaches the cell itself; the parent only
        // supplies layout parameters.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.cell_videoreview, parent, false)

        // look up every required child view, remembering the id of the one being looked up
        var missingId = R.id.guideline5
        // Each failed lookup returns from run, leaving missingId set to that view's id. If only
        // the thumbnail is missing, missingId ends as R.id.vreview_iv_thumbnail and the exception
        // names it.
        run {
            val guideline5 = ViewLookup.findChildViewById(view, R.id.guideline5) as Guideline?
                ?: return@run
            missingId = R.id.main_guide_negative_100
            val mainGuideNegative100 = ViewLookup.findChildViewById(view, R.id.main_guide_negative_100) as Guideline?
                ?: return@run
            missingId = R.id.vreview_cl_vidroot
            val videoRoot = ViewLookup.findChildViewById(view, R.id.vreview_cl_vidroot) as ConstraintLayout?
                ?: return@run
            missingId = R.id.vreview_fl_progress
            val progressFrame = ViewLookup.findChildViewById(view, R.id.vreview_fl_progress) as FrameLayout?
                ?: return@run
            missingId = R.id.vreview_gl_progress
            val progressGuideline = ViewLookup.findChildViewById(view, R.id.vreview_gl_progress) as Guideline?
                ?: return@run
            missingId = R.id.vreview_ib_play
            val playButton = ViewLookup.findChildViewById(view, R.id.vreview_ib_play) as ImageView?
                ?: return@run
            missingId = R.id.vreview_iv_thumbnail
            val thumbnail = ViewLookup.findChildViewById(view, R.id.vreview_iv_thumbnail) as ImageView?
                ?: return@run
            missingId = R.id.vreview_pb_progress
            val progressBar = ViewLookup.findChildViewById(view, R.id.vreview_pb_progress) as ProgressBar?
                ?: return@run
            missingId = R.id.vreview_pb_progress_download
            val downloadProgressBar =
                ViewLookup.findChildViewById(view, R.id.vreview_pb_progress_download) as ProgressBar?
                    ?: return@run
            missingId = R.id.vreview_tv_date
            val dateText = ViewLookup.findChildViewById(view, R.id.vreview_tv_date) as TextView?
                ?: return@run
            missingId = R.id.vreview_tv_title
            val titleText = ViewLookup.findChildViewById(view, R.id.vreview_tv_title) as TextView?
                ?: return@run

            // The cast requires the layout's root to be a ConstraintLayout; any other root throws
            // ClassCastException.
            val cellBinding = CellVideoreviewBinding(
                view as ConstraintLayout,
                guideline5,
                mainGuideNegative100,
                videoRoot,
                progressFrame,
                progressGuideline,
                playButton,
                thumbnail,
                progressBar,
                downloadProgressBar,
                dateText,
                titleText
            )

            cellBinding.run {
                // This return leaves onCreateViewHolder itself, not just run, so the throw below
                // is skipped.
                return VideoReviewViewHolder(this, deleteDelegate)
            }
        }
        // Reached only when one of the lookups found nothing.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Handles partial rebinds that carry payloads.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Only the first payload is checked. A Float, such as 0.5f, updates just the progress
        // without a full rebind. An empty list or any other payload goes to super, which performs
        // the full two-argument bind.
        if (payloads.firstOrNull() is Float) {
            if (holder !is VideoReviewViewHolder) return
            val newProgress = payloads.first() as Float
            holder.setProgress(newProgress)
        } else super.onBindViewHolder(holder, position, payloads)
    }
}

/** The header cell's holder: an empty view above the stories. */
private class PlaceholderViewHolder(view: View) : RecyclerView.ViewHolder(view)
