package app.di;

import android.content.Context;

import cx.amber.gemporia.core.SingletonHolder;
import cx.amber.gemporia.core.data.room.AmberRoomDatabase;
import cx.amber.gemporia.core.data.room.AmberRoomDatabaseHelper;

/**
 * Abstract with only static members, so it is used without an instance.
 */
public abstract class ServiceLocator {
    // Holder whose getInstance(Context) yields the app's AmberRoomDatabase
    public static final SingletonHolder<AmberRoomDatabase, Context> apiClient = AmberRoomDatabaseHelper.Companion;

    // The app's one AmberRoomDatabase, built on first use
    public static AmberRoomDatabase getDatabase(Context context) {
        return apiClient.getInstance(context);
    }
}
