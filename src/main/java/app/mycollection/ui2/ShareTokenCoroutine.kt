package app.mycollection.ui2

import app.di.ServiceLocator
import app.mycollection.dao.StringBindTask
import cx.amber.gemporia.core.data.room.AmberRoomDatabase
import cx.amber.mycollection2.ActivityMyCollection

/**
 * flag true first posts com.mapbox.maps.j_2(4, activity) to the UI thread, then runs
 * StringBindTask kind 0. flag false runs kind 1 with no UI post.
 */
suspend fun runShareTokenTask(flag : Boolean, activity: ActivityMyCollection, token: String) {
    if (flag) {
        activity.runOnUiThread(com.mapbox.maps.j_2(4, activity))
        (ServiceLocator.getDatabase(activity) as AmberRoomDatabase).let {
            it.collectionDao().apply {
                kotlin.jvm.internal.j_2.v(db, StringBindTask(this, token, 0))
            }
        }
    } else {
        (ServiceLocator.getDatabase(activity) as AmberRoomDatabase).let {
            it.collectionDao().apply {
                kotlin.jvm.internal.j_2.v(db, StringBindTask(this, token, 1))
            }
        }
    }
}
