package cx.amber.mycollection2.data.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.mycollection.background.deleteVideoReview
import kotlin.jvm.internal.Ref

/** Removes the gemstone story with the input's file name from the server and marks it removed. */
class MyCollectionItemVideoDeleteWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        val filename = inputData.getString("cx.amber.gemporia.mycollection.data.workers.MyCollectionMyGemstoneStoryDeleteWorker.BK_DELETE_FILENAME")
            ?: return Result.failure()
        val result = Ref.ObjectRef<Result?>()
        deleteVideoReview(filename, result)
        return result.element ?: Result.success()
    }
}
