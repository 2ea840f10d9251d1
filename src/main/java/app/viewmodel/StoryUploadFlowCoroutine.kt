package app.viewmodel

import android.content.Context
import cx.amber.gemporia.core.data.room.cynozo.entities.MyGemstoneStory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Inserts the story, reloads it by its new row id, then enqueues its upload
 * on the main thread.
 */
suspend fun storyUploadFlow(
    context: Context,
    viewModel: GemstoneStoriesViewModel,
    story: MyGemstoneStory
) {
    val storyId = viewModel.storyDao.insert(story)

    // The story is reloaded by the id insert returned, so the enqueued copy carries its generated
    // rowId.
    val newStory = viewModel.storyDao.getById(storyId)
    // If the reload finds nothing, nothing is enqueued and uploadingRowId stays unchanged.
    if (newStory == null) {
        Timber.w("newStory not found")
        return
    }

    withContext(Dispatchers.Main) { enqueueUpload(context, viewModel, newStory) }
}
