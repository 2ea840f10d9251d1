/*
 * Reacts to values emitted to FragmentCynoZo, with variant choosing how each value updates the
 * screen. Variant 0 takes a Boolean for the activity indicator, 1 a story list for the adapter,
 * and 3 a list of download WorkInfo mapped onto adapter rows. Variant 2 takes a Long and starts
 * observing that upload's unique work, attaching a new variant-4 instance that shows or hides the
 * uploading row. dispatchItems handles every list-shaped variant, and invoke casts each value
 * unchecked to the type its variant expects.
 */
package app.cynozo.ui

import android.view.View
import androidx.lifecycle.Observer
import androidx.work.WorkInfo
import androidx.work.WorkManager
import cx.amber.gemporia.app.cynozo.FragmentCynoZo
import cx.amber.gemporia.core.data.room.cynozo.entities.MyGemstoneStory
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import timber.log.Timber

internal class StoriesObserver2(val fragment: FragmentCynoZo, val variant: Int) : Lambda<Unit>(
    1
), Function1<Any?, Unit> {
    fun dispatchItems(list: List<*>) {
        when (variant) {
            1 -> {
                val it = list as List<MyGemstoneStory>
                val adapter = fragment.adapter
                adapter.items = it
            }
            3 -> {
                val it = list as List<WorkInfo>
                for (workInfo in it) {
                    val filename: String
                    val progress: Float
                    // Running work reports through its progress data, finished work through its output data.
                    if (workInfo.state == WorkInfo.State.RUNNING) {
                        // A missing key defaults to 0 for running work, and to 1 below for
                        // finished work, so a completed download reads as full.
                        progress =
                            workInfo.progress.getFloat("cx.amber.gemporia.app.cynozo.data.workers.DownloadMyGemstoneStoryWorker.kProgress", 0f)
                        filename = workInfo.progress.getString("cx.amber.gemporia.app.cynozo.data.workers.DownloadMyGemstoneStoryWorker.kFilename") ?: ""
                    }
                    else if (workInfo.state == WorkInfo.State.SUCCEEDED) {
                        progress =
                            workInfo.outputData.getFloat("cx.amber.gemporia.app.cynozo.data.workers.DownloadMyGemstoneStoryWorker.kProgress", 1f)
                        filename = workInfo.outputData.getString("cx.amber.gemporia.app.cynozo.data.workers.DownloadMyGemstoneStoryWorker.kFilename") ?: ""
                    }
                    else {
                        // Work in any other state, such as enqueued, blocked, failed or cancelled,
                        // leaves the rows untouched.
                        continue
                    }

                    val adapter = fragment.adapter
                    // The row position is the list index plus one. For example, a match at index 2
                    // gives position 3, and no match gives -1 + 1 = 0, which the check below
                    // skips.
                    val position =
                        adapter.items.indexOfFirst { it.filename == filename } + 1
                    if (position > 0) {
                        // Passing progress as the payload lets the adapter bind a partial update
                        // for just that row.
                        adapter.notifyItemChanged(position, progress)
                    }
                }
            }
            else -> {
                val workInfos = list as List<WorkInfo>
                // Only the first WorkInfo of the unique work decides; an empty list leaves the
                // visibility as it was.
                val workInfo = workInfos.firstOrNull()
                if (workInfo != null) {
                    val mgsTabllUploading = fragment.viewBinding.mgsLlUploading
                    val mgsLLUploading =
                        when (workInfo.state) {
                            // Any state other than RUNNING, including ENQUEUED and SUCCEEDED,
                            // hides the row.
                            WorkInfo.State.RUNNING -> View.VISIBLE
                            else -> View.GONE
                        }
                    mgsTabllUploading.visibility = mgsLLUploading
                }
            }
        }
    }

    override fun invoke(p1: Any?) {
        when (variant) {
            0 -> {
                val it = p1 as Boolean
                fragment.viewBinding.mgsPbActivityindicator.visibility =
                    when (it) {
                        true -> View.VISIBLE
                        else -> View.INVISIBLE
                    }
            }
            1 -> dispatchItems(p1 as List<*>)
            2 -> {
                val it = p1 as Long
                val tag =
                    "cx.amber.gemporia.app.cynozo.data.workers.GemstoneStoryWorkerManager.UPLOAD_WORK_TAG_$it"
                Timber.d("listeneg for " + tag)
                val workInfos =
                    WorkManager.getInstance(fragment.requireContext().applicationContext)
                        .getWorkInfosForUniqueWorkLiveData(tag)
                // Each call registers another observer bound to the view lifecycle, which is
                // removed when the fragment's view is destroyed; calling again with the same id
                // adds a second observer.
                val onWorkInfos = StoriesObserver2(fragment, 4)
                workInfos.observe(
                    fragment.viewLifecycleOwner,
                    Observer { infos -> onWorkInfos(infos) }
                )
            }
            3 -> dispatchItems(p1 as List<*>)
            else -> dispatchItems(p1 as List<*>)
        }
    }
}
