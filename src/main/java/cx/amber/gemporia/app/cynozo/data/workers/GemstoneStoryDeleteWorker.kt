package cx.amber.gemporia.app.cynozo.data.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.di.ServiceLocator
import app.di2.GemstoneStoriesHolder

/**
 * Removes one story from the server (CynoZo/RemoveVideoReview). The story is named by its CynoZo
 * row id; the row is already flagged removed, so it is read by id.
 */
class GemstoneStoryDeleteWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        val rowId = inputData.getLong("cx.amber.gemporia.lib.data.workers.gemstonestories.GemstoneStoryDeleteWorker.bkRowId", 0L)
        val story = ServiceLocator.getDatabase(applicationContext).storyDao().getById(rowId)
            ?: return Result.failure()
        val response = GemstoneStoriesHolder.cynoZo.removeVideoReview(story)
        return if (response.isSuccessful && response.body()?.errorCode == 0) Result.success() else Result.failure()
    }
}
