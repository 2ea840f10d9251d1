package app.mycollection.background

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import cx.amber.mycollection2.data.workers.MyCollectionAuthCardSyncWorker

/** Starts the download of the customer's collection unless one is queued or running. */
object BackgroundCleaner {
    const val SYNC_WORK_NAME = "MyJewelleryAuthCardUnique"

    @JvmStatic
    fun clean(context: Context) {
        val request = OneTimeWorkRequestBuilder<MyCollectionAuthCardSyncWorker>()
            .setConstraints(UploadScheduler.constraints)
            .build()
        WorkManager.getInstance(context).enqueueUniqueWork(SYNC_WORK_NAME, ExistingWorkPolicy.KEEP, request)
    }
}
