package app.videoreview

import androidx.recyclerview.widget.DiffUtil
import cx.amber.gemporia.core.data.room.cynozo.entities.MyGemstoneStory

/** Stories are the same story when they have the same file. */
class VideoReviewDiffCallback : DiffUtil.ItemCallback<MyGemstoneStory>() {
    override fun areItemsTheSame(oldItem: MyGemstoneStory, newItem: MyGemstoneStory) = oldItem.filename == newItem.filename

    override fun areContentsTheSame(oldItem: MyGemstoneStory, newItem: MyGemstoneStory) = oldItem == newItem
}
