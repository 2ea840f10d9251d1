package cx.amber.mycollection2.data.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.mycollection.background.syncAuthCardNotes

/** Sends the stored notes of the card with the input's lookup token to the server. */
class MyCollectionAuthCardNotesWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        val token = inputData.getString("cx.amber.gemporia.myjewellery.data.workers.MyJewelleryAuthCardNotesWorker.bkLookupToken")
            ?: return Result.failure()
        syncAuthCardNotes(token)
        return Result.success()
    }
}
