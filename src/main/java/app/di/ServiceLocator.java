package app.di;

import com.google.android.gms.common.j_2;

/**
 * Abstract with only static members, so it is used without an instance.
 */
public abstract class ServiceLocator {
    // Holder whose b(Context) yields the app's AmberRoomDatabase
    public static final j_2 apiClient = new j_2(2);
}
