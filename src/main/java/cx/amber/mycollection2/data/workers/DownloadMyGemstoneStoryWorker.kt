package cx.amber.mycollection2.data.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.mycollection.background.downloadStory
import kotlin.jvm.internal.Ref

/** Downloads a gemstone story video to the input's file path, reporting its progress. */
class DownloadMyGemstoneStoryWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        val filename = inputData.getString("cx.amber.gemporia.mycollection.data.workers.MyCollectionWorkerManager.kFilename")
        val filepath = inputData.getString("cx.amber.gemporia.mycollection.data.workers.MyCollectionWorkerManager.kFilepath")
        if (filename == null || filepath == null) return Result.failure()
        val result = Ref.ObjectRef<Result?>()
        downloadStory(filename, filepath, this, result)
        return result.element ?: Result.failure()
    }
}
