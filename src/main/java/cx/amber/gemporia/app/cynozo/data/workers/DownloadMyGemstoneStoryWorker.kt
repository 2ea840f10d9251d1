package cx.amber.gemporia.app.cynozo.data.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.cynozo.ui.StoryDownloader
import app.story.sync.downloadStory
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Downloads one story's video (GemstoneStoryWorkerManager.kFilename) to the local path
 * (kFilepath), reporting its progress by file name.
 */
class DownloadMyGemstoneStoryWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        val filename = inputData.getString("cx.amber.gemporia.app.cynozo.data.workers.GemstoneStoryWorkerManager.kFilename")
        val filepath = inputData.getString("cx.amber.gemporia.app.cynozo.data.workers.GemstoneStoryWorkerManager.kFilepath")
        if (filename == null || filepath == null) return Result.failure()
        val result = Ref.ObjectRef<Result?>()
        withContext(Dispatchers.IO, StoryDownloader().downloadStory(filename, filepath, this, result))
        return result.element ?: Result.failure()
    }
}
