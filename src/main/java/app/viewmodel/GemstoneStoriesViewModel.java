/*
 * View model for the stories screen. It gets the story DAO from the app database and exposes the
 * stories as LiveData, which Room runs again whenever the CynoZo table changes. It also holds
 * LiveData for loading, uploading, upload progress and error messages. coroutineContext combines
 * job with a handler that logs uncaught coroutine failures.
 */
package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.room.RoomSQLiteQuery;

import app.di.ServiceLocator;
import app.cynozo.ui.StoryDownloader;
import app.session.SettingsViewModel;

import cx.amber.gemporia.core.data.room.AmberRoomDatabase;

import data.gemstonestories.StoryDao;
import data.gemstonestories.StoryQueryCallable;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

public final class GemstoneStoriesViewModel extends SettingsViewModel {
    public final StoryDao storyDao;
    public final MutableLiveData uploadProgress$delegate;
    public final MutableLiveData isLoading$delegate = new MutableLiveData();
    public final MutableLiveData isUploading$delegate = new MutableLiveData();
    public final LiveData stories$delegate;
    public final MutableLiveData errorMessage$delegate;
    public final StoryDownloader storyHelper = new StoryDownloader();
    /**
     * Kind 0 selects the CynoZoViewModel log prefix in LoggingExceptionHandler.
     */
    public final CoroutineExceptionHandler exceptionHandler = new LoggingExceptionHandler(0);
    /**
     * Row id of the story whose upload was last enqueued; the stories screen follows that upload.
     */
    public final MutableLiveData<Long> uploadingRowId = new MutableLiveData<>();
    /**
     * Tips and offers shown before recording (CynoZo/TipsAndOffers).
     */
    public final MutableLiveData<cx.amber.gemporia.app.cynozo.data.api.models.TipsAndOffers> tipsAndOffers = new MutableLiveData<>();
    /**
     * Work started for this view model runs under its job, with its exception handler.
     */
    public final Job job = JobKt.Job(null);
    /**
     * Cancelling job cancels work launched with this context, and the handler receives exceptions
     * that such work leaves uncaught.
     */
    public final CoroutineContext coroutineContext = job.plus(exceptionHandler);

    public GemstoneStoriesViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
        // ServiceLocator's database is cast to AmberRoomDatabase to reach storyDao.
        this.storyDao = ((AmberRoomDatabase) ServiceLocator.getDatabase(application)).storyDao();
        Boolean bool = Boolean.FALSE;
        // Starting at false gives observers a defined value on their first subscription; progress
        // and error messages start unset.
        this.isLoading$delegate.setValue(bool);
        this.isUploading$delegate.setValue(bool);
        StoryDao storyDao = this.storyDao;
        // getClass throws NullPointerException if the DAO is null, before its database is used.
        storyDao.getClass();
        // Room's invalidation tracker runs the query again whenever the CynoZo table changes while
        // the LiveData is observed; false means no transaction wraps the query. The query takes
        // only rows with IsRemoved = 0, newest Created first, with ties broken by the larger
        // AssetID.
        this.stories$delegate = storyDao.database.getInvalidationTracker().createLiveData(new String[]{"CynoZo"}, false, new StoryQueryCallable(storyDao, RoomSQLiteQuery.acquire("SELECT * FROM CynoZo WHERE IsRemoved = 0 ORDER BY Created DESC, AssetID DESC", 0), 0));
        this.errorMessage$delegate = new MutableLiveData();
        this.uploadProgress$delegate = new MutableLiveData();
    }

    public final MutableLiveData<Double> getUploadProgress() {
        return uploadProgress$delegate;
    }

    public final MutableLiveData<Boolean> getIsLoading() {
        return isLoading$delegate;
    }

    public final MutableLiveData<Boolean> getIsUploading() {
        return isUploading$delegate;
    }

    public final LiveData<java.util.List<cx.amber.gemporia.core.data.room.cynozo.entities.MyGemstoneStory>> getStories() {
        return stories$delegate;
    }

    public final MutableLiveData<String> getErrorMessage() {
        return errorMessage$delegate;
    }
}
