package app.mycollection.background

import app.di.ServiceLocator
import app.files.FileNameFactory
import app.database.schema.ImageLoader
import app.layout.constraint.PreferenceNameProvider
import app.mycollection.util.MathUtils
import cx.amber.gemporia.core.data.room.AmberRoomDatabase
import cx.amber.mycollection2.data.workers.MyCollectionDeleteLocalDataService
import java.io.File

internal suspend fun MyCollectionDeleteLocalDataService.deleteLocalData() {
    // Unique work is cancelled before any local data is cleared.
    ImageLoader.getInstance(applicationContext).cancelUniqueWork("MyJewelleryAuthCardUnique")

    // The last-modified date is reset to empty both in memory and in stored preferences.
    FileNameFactory.lastModifiedDate = ""
    val sharedPreferencesManager = applicationContext.getSharedPreferences(PreferenceNameProvider.defaultPreferencesName(applicationContext), 0)
    sharedPreferencesManager.edit().putString("cx.amber.gemporia.myjewellery.data.models.MyJewelleryUser.spkLastModifiedDate", "").apply()

    (ServiceLocator.databaseHolder.b(applicationContext) as AmberRoomDatabase).collectionDao.apply {
        MathUtils.clearAll(this)
    }

    // The folder is created if absent, so one of the branches below always removes it.
    val videoReviewPath = File(applicationContext.filesDir, "videoReviews")
    if (!videoReviewPath.exists()) {
        videoReviewPath.mkdirs()
    }
    // fileList() lists the app files directory, which contains this folder.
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
    // The service stops itself only after every delete step has run.
    stopSelf()
}
