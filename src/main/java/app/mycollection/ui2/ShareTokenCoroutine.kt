package app.mycollection.ui2

import androidx.room.CoroutinesRoom
import app.di.ServiceLocator
import app.mycollection.background.BackgroundCleaner
import app.mycollection.dao.StringBindTask
import cx.amber.gemporia.core.data.room.AmberRoomDatabase
import cx.amber.mycollection2.ActivityMyCollection

/**
 * flag true first starts the collection download on the UI thread, then runs
 * StringBindTask kind 0. flag false runs kind 1 with no UI post.
 */
suspend fun runShareTokenTask(flag : Boolean, activity: ActivityMyCollection, token: String) {
    if (flag) {
        activity.runOnUiThread { BackgroundCleaner.clean(activity) }
        (ServiceLocator.getDatabase(activity) as AmberRoomDatabase).let {
            it.collectionDao().apply {
                CoroutinesRoom.execute(database, true, StringBindTask(this, token, 0))
            }
        }
    } else {
        (ServiceLocator.getDatabase(activity) as AmberRoomDatabase).let {
            it.collectionDao().apply {
                CoroutinesRoom.execute(database, true, StringBindTask(this, token, 1))
            }
        }
    }
}
