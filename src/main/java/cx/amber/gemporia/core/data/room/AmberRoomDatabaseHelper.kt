package cx.amber.gemporia.core.data.room

import android.content.Context

import androidx.room.Room

import cx.amber.gemporia.core.SingletonHolder

class AmberRoomDatabaseHelper {
    companion object : SingletonHolder<AmberRoomDatabase, Context>({ context ->
        /**
         * Only a GemporiaApplication (the TV app's) can report testing mode, through its
         * isInTestingMode(), which returns false unless a subclass overrides it; no class does.
         * GemporiaApplication is not in the build yet, so every context gets the normal database
         * here. When it joins the build, this reads
         * (context.applicationContext as? GemporiaApplication)?.isInTestingMode() ?: false again.
         */
        val isInCompulsiveDebugMode = false

        if (isInCompulsiveDebugMode) {
            // Testing mode seeds a new database file from the bundled asset.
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
