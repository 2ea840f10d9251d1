/*
 * Cancels the unique auth card work and resets the stored last-modified date. It then clears all
 * DAO tables, removes the video review and attachment image directories under filesDir, and
 * finally stops the service.
 */
package app.mycollection.background

import app.di.ServiceLocator
import androidx.work.WorkManager
import app.mycollection.dao.clearAllTables
import cx.amber.gemporia.core.data.room.mycollection.MyJewelleryUser
import cx.amber.mycollection2.data.workers.MyCollectionDeleteLocalDataService
import java.io.File

internal suspend fun MyCollectionDeleteLocalDataService.deleteLocalData() {
    WorkManager.getInstance(applicationContext).cancelUniqueWork("MyJewelleryAuthCardUnique")

    MyJewelleryUser.setLastModifiedDate(applicationContext, "")

    ServiceLocator.getDatabase(applicationContext).collectionDao().clearAllTables()

    val videoReviewPath = File(applicationContext.filesDir, "videoReviews")
    // Each directory is created if absent, so the checks below find an existing directory.
    // Recursive deletion runs only when the service's own fileList() is non-empty. Otherwise plain
    // delete() is used, which removes the directory only if it is empty.
    if (!videoReviewPath.exists()) {
        videoReviewPath.mkdirs()
    }
    if (videoReviewPath.isDirectory && fileList().isNotEmpty()) {
        videoReviewPath.deleteRecursively()
    } else if (videoReviewPath.exists()) {
        videoReviewPath.delete()
    }

    val attachmentsPath = File(applicationContext.filesDir.path + "/MyCollectionAttachments/Images/")
    if (!attachmentsPath.exists()) {
        attachmentsPath.mkdirs()
    }
    if (attachmentsPath.isDirectory && fileList().isNotEmpty()) {
        attachmentsPath.deleteRecursively()
    } else if (attachmentsPath.exists()) {
        attachmentsPath.delete()
    }
    stopSelf()
}
