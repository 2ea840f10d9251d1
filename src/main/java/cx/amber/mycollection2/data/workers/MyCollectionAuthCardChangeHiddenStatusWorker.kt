package cx.amber.mycollection2.data.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.mycollection.background.setHiddenStatus

/** Tells the server that the card with the input's guid is hidden or shown. */
class MyCollectionAuthCardChangeHiddenStatusWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        val guid = inputData.getString("cx.amber.gemporia.mycollection.data.workers.MyCollectionWorkerManager.kItemGuid")
            ?: return Result.failure()
        val response = setHiddenStatus(guid, inputData.getBoolean("cx.amber.gemporia.mycollection.data.workers.MyCollectionWorkerManager.kIsHidden", false))
        return if (response.isSuccessful && response.body()?.errorCode == 0) Result.success() else Result.failure()
    }
}
