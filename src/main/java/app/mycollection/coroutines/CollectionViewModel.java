package app.mycollection.coroutines;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import app.di.ServiceLocator;
import app.mycollection.dao.MyCollectionDao;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import cx.amber.gemporia.core.data.room.AmberRoomDatabase;
import cx.amber.gemporia.core.data.room.mycollection.entities.MyCollectionAttachment;

/**
 * ViewModel for the collection screen.
 */
public final class CollectionViewModel extends AndroidViewModel {
    
    // database
    public final MyCollectionDao collectionDao;

    public final MutableLiveData<Long> refreshTrigger;

    public final LiveData primaryResults;

    public final LiveData secondaryResults;

    public CollectionViewModel(@NonNull Application application) {
        super(application);

        // The application context is used rather than an Activity because this ViewModel can
        // outlive the screen that created it.
        Context applicationContext = application.getApplicationContext();
        // The cast only holds if b() returns the app's AmberRoomDatabase.
        collectionDao = ((AmberRoomDatabase) ServiceLocator.apiClient.getInstance(applicationContext)).collectionDao();

        // The trigger gets its first value, 0 as a long, before either switchMap is attached to
        // it.
        MutableLiveData<Long> trigger = new MutableLiveData<>();
        trigger.setValue((long) 0);
        refreshTrigger = trigger;

        // Both results are re-queried whenever the refresh trigger changes
        primaryResults = Transformations.switchMap(refreshTrigger, new FilterSwitchMapper(this, 0));

        secondaryResults = Transformations.switchMap(refreshTrigger, new FilterSwitchMapper(this, 1));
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
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, c) -> new SaveRotatedBitmapCoroutine(context, attachment, bitmap).invoke(c));
    }
}
