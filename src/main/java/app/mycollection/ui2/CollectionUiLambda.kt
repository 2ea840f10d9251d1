package app.mycollection.ui2

import android.view.View
import android.widget.Toast
import androidx.work.WorkInfo
import logging.AppLogger
import app.mycollection.dao.MyCollectionAuthCard
import app.mycollection.ui.ReviewAdapter

// Observer callbacks of MyCollectionFragment, selected by kind: auth card, error message, download progress.
class CollectionUiLambda(
    private val fragment: MyCollectionFragment,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(arg1: Any?) {
        when (kind) {
            0 -> {
                val authCard = arg1 as MyCollectionAuthCard?
                fragment.binding.actionButton.isEnabled = authCard != null
                if (authCard != null) {
                    run {
                        authCard.extendedInfo?.productReview?.rowId.also { AppLogger.debug("authCard observer: $it") }
                        // A new adapter is built on every emission, with attachments not flagged
                        // deleted and the story only when it is not removed, else null.
                        fragment.reviewAdapter = ReviewAdapter(
                            fragment.requireContext(),
                    ArrayList(authCard.allAttachments.filter { !it.isDeleted }),
                authCard.privateGemstoneStory?.takeIf { !it.isRemoved },
                    fragment.getAdapterLazy().value
                )
                    fragment.binding.attachmentsList.adapter = fragment.reviewAdapter

                    }

                }
            }

            1 -> {
                (arg1 as String?)?.let { message ->
                    Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_SHORT).show()
                    // The loading indicator is hidden only when a message arrives; a null message
                    // leaves it as it is.
                    fragment.binding.loadingIndicator.visibility = View.INVISIBLE

                }
            }

            else -> {
                val workItems = arg1 as List<WorkInfo>
                workItems.forEach { workItem ->
                    // Running work reports progress, finished work reports its output data
                    val progressData = when (workItem.state) {
                        WorkInfo.State.RUNNING -> workItem.progress
                        WorkInfo.State.SUCCEEDED -> workItem.outputData
                        else -> return@forEach
                    }

                    // Missing keys fall back to defaults, so every running or succeeded item still
                    // reaches the adapter.
                    val filename =
                        progressData.getString("cx.amber.gemporia.mycollection.data.workers.DownloadMyGemstoneStoryWorker.kFilename")
                            ?: ""
                    val progressValue = progressData.getFloat(
                        "cx.amber.gemporia.mycollection.data.workers.DownloadMyGemstoneStoryWorker.kProgress",
                    0F
                )

                    // If no adapter has been set yet, the progress update is dropped.
                    fragment.reviewAdapter?.updateProgressForFile(progressValue, filename)
                }
            }
        }
    }
}
