package app.videoreview

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.cynozo.ui.ViewClickListener
import app.databinding.CellVideoreviewBinding
import cx.amber.gemporia.core.data.room.cynozo.entities.MyGemstoneStory
import uk.co.gemtv.R

/**
 * A story's cell. A tap plays the story, or downloads it first (ViewClickListener 2); a long press
 * asks the delete delegate to delete it.
 */
class VideoReviewViewHolder(val binding: CellVideoreviewBinding, val deleteDelegate: DeleteDelegate) :
    RecyclerView.ViewHolder(binding.root) {
    var story: MyGemstoneStory? = null

    init {
        binding.videoRoot.setOnClickListener(ViewClickListener(2, this))
        binding.videoRoot.setOnLongClickListener {
            story?.let { deleteDelegate.confirmDelete(it) }
            true
        }
    }

    // 0 shows the download icon, 1 the play icon; a share in between shows the download's progress.
    fun setProgress(progress: Float) {
        binding.playButton.setImageResource(if (progress == 0f) R.drawable.ic_action_file_download_white else R.drawable.ic_play_with_circle)
        binding.playButton.visibility = if (progress == 0f || progress == 1f) View.VISIBLE else View.INVISIBLE
        binding.downloadProgressBar.visibility = if (progress == 0f || progress == 1f) View.INVISIBLE else View.VISIBLE
        binding.progressGuideline.setGuidelinePercent(progress)
    }
}
