/*
 * Turns three kinds of observed values into updates of a CardNotesFragment's views. An auth card
 * builds and installs the media adapter, a message string shows a toast and hides the search
 * button, and a list of work items feeds download progress into that adapter. The adapter that
 * kind 0 stores in mediaSelection is the one kind 2 reads, so progress that arrives before any
 * card is seen is dropped by the safe call.
 */
package app.mycollection.ui2

import timber.log.Timber

import android.view.View
import android.widget.Toast
import androidx.work.WorkInfo
import cx.amber.gemporia.core.data.room.mycollection.MyCollectionAuthCard
import app.mycollection.ui.ReviewAdapter

// Observer callbacks of CardNotesFragment, selected by kind: auth card, error message, download progress.
class CollectionUiLambda(
    private val fragment: CardNotesFragment,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(arg1: Any?) {
        when (kind) {
            0 -> {
                // A null card only disables the search button and leaves any earlier adapter in
                // place.
                val authCard = arg1 as MyCollectionAuthCard?
                fragment.viewBinding.searchButton.isEnabled = authCard != null
                if (authCard != null) {
                    run {
                        authCard.gemstoneStory?.rowId.also { Timber.d("authCard observer: $it") }
                        // Each non-null card replaces the adapter, giving it a new ArrayList copy
                        // of the attachments so that later edits in the adapter don't touch the
                        // card's own list.
                        fragment.mediaSelection = ReviewAdapter(
                            fragment.requireContext(),
                    ArrayList(authCard.attachments),
                authCard.gemstoneStory,
                    fragment.adapterLazy.value as MediaCallbackHolder
                )
                    fragment.viewBinding.results.adapter = fragment.mediaSelection

                    }

                }
            }

            1 -> {
                (arg1 as String?)?.let { message ->
                    Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_SHORT).show()
                    fragment.viewBinding.searchButton.visibility = View.INVISIBLE

                }
            }

            else -> {
                // Any kind other than 0 or 1 must receive a list; the generic part of this cast is
                // unchecked, and a non-list throws here.
                val workItems = arg1 as List<WorkInfo>
                workItems.forEach { workItem ->
                    // Running work reports progress, finished work reports its output data
                    val progressData = when (workItem.state) {
                        WorkInfo.State.RUNNING -> workItem.progress
                        WorkInfo.State.SUCCEEDED -> workItem.outputData
                        else -> return@forEach
                    }

                    // A missing filename or progress key falls back to a default, so every running
                    // or succeeded item still reaches updateProgressForFile.
                    val filename =
                        progressData.getString("cx.amber.gemporia.mycollection.data.workers.DownloadMyGemstoneStoryWorker.kFilename")
                            ?: ""
                    val progressValue = progressData.getFloat(
                        "cx.amber.gemporia.mycollection.data.workers.DownloadMyGemstoneStoryWorker.kProgress",
                    0F
                )

                    fragment.mediaSelection?.updateProgressForFile(progressValue, filename)
                }
            }
        }
    }
}
