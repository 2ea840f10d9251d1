/*
 * Gets the collection DAO from the activity's database and runs StringBindTask kind 1 with the
 * share token through CoroutinesRoom.execute inside a transaction, suspending until the task
 * finishes.
 */
package app.mycollection.ui2

import androidx.room.CoroutinesRoom
import app.di.ServiceLocator
import app.mycollection.background.BackgroundCleaner
import app.mycollection.dao.StringBindTask
import cx.amber.gemporia.core.data.room.AmberRoomDatabase
import cx.amber.mycollection2.ActivityMyCollection

suspend fun loadPendingShareToken(activity : ActivityMyCollection, shareToken: String) {
    (ServiceLocator.getDatabase(activity) as AmberRoomDatabase).let {
        it.collectionDao().apply {
            CoroutinesRoom.execute(database, true, StringBindTask(this, shareToken, 1))
        }
    }
}
