/*
 * Builds the app's AmberRoomDatabase once through SingletonHolder from the application context. In
 * testing mode it seeds the database from a bundled asset; otherwise it rebuilds the database
 * whenever a migration is missing.
 */
package cx.amber.gemporia.core.data.room

import android.content.Context

import androidx.room.Room

import cx.amber.gemporia.core.GemporiaApplication
import cx.amber.gemporia.core.SingletonHolder

class AmberRoomDatabaseHelper {
    companion object : SingletonHolder<AmberRoomDatabase, Context>({ context ->
        val app = context.applicationContext as? GemporiaApplication
        /**
         * A context whose application is not a GemporiaApplication counts as not being in testing
         * mode.
         */
        val isInCompulsiveDebugMode = app?.isInTestingMode() ?: false

        if (isInCompulsiveDebugMode) {
            Room.databaseBuilder(
                context.applicationContext,
                AmberRoomDatabase::class.java,
                "amber_data.db"
            )
                .createFromAsset("amber_test_collection.db")
                .build()
        } else {
            Room.databaseBuilder(
                context.applicationContext,
                AmberRoomDatabase::class.java,
                "amber_data.db"
            )
                .fallbackToDestructiveMigration()
                .build()
        }
    })
}
