package app.mycollection.coroutines;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.i0_2;
import androidx.lifecycle.k0_2;

import app.di.ServiceLocator;
import app.filter.FilterHolder;
import app.mycollection.dao.MyCollectionDao;
import app.update.ViewModelDelegates;
import cx.amber.gemporia.core.data.room.AmberRoomDatabase;
import cx.amber.gemporia.core.data.room.mycollection.entities.MyCollectionAttachment;

/**
 * ViewModel for the collection screen.
 */
public final class CollectionViewModel extends AndroidViewModel {
    
    // database
    public final MyCollectionDao collectionDao;

    public final k0_2 refreshTrigger;

    /**
     * Field initialisers run before the constructor body, so this holder already exists when the
     * mappers below are given this.
     */
    public final FilterHolder filterSelection = new FilterHolder();

    public final i0_2 primaryResults;

    public final i0_2 secondaryResults;

    public CollectionViewModel(@NonNull Application application) {
        super(application);

        // The application context is used rather than an Activity because this ViewModel can
        // outlive the screen that created it.
        Context applicationContext = application.getApplicationContext();
        // The cast only holds if b() returns the app's AmberRoomDatabase.
        collectionDao = ((AmberRoomDatabase) ServiceLocator.apiClient.b(applicationContext)).collectionDao();

        // The trigger gets its first value, 0 as a long, before either switchMap is attached to
        // it.
        k0_2 trigger = new k0_2();
        trigger.k((long) 0);
        refreshTrigger = trigger;

        // Both results are re-queried whenever the refresh trigger changes
        primaryResults = ViewModelDelegates.switchMap(refreshTrigger, new FilterSwitchMapper(this, 0));

        secondaryResults = ViewModelDelegates.switchMap(refreshTrigger, new FilterSwitchMapper(this, 1));
    }

    /**
     * Launches a background coroutine that stores the rotated bitmap for the given attachment.
     *
     * @param context The context passed on to the coroutine.
     * @param attachment The attachment the bitmap belongs to.
     * @param bitmap The rotated bitmap to be saved.
     * */
    public static void saveRotatedBitmap(@NonNull Context context, final @NonNull MyCollectionAttachment attachment,
            final Bitmap bitmap) {
        ib.a_2.K(hb.a_2.a(yh.d0_2.b), null,
                new SaveRotatedBitmapCoroutine(context, attachment, bitmap, null), 3);
    }
}
