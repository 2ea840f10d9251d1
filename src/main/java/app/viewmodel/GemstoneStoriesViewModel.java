package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.k0_2;

import app.di.ServiceLocator;
import app.cynozo.ui.StoryDownloader;
import app.session.SettingsViewModel;

import cx.amber.gemporia.core.data.room.AmberRoomDatabase;

import data.gemstonestories.StoryDao;
import data.gemstonestories.StoryQueryCallable;

import y1.l0_2;
import y1.n0_2;

import yh.u_2;

public final class GemstoneStoriesViewModel extends SettingsViewModel {
    public final StoryDao storyDao;
    public final k0_2 uploadProgress$delegate;
    public final k0_2 isLoading$delegate = new k0_2();
    public final k0_2 isUploading$delegate = new k0_2();
    public final n0_2 stories$delegate;
    public final k0_2 errorMessage$delegate;
    public final StoryDownloader storyHelper = new StoryDownloader();
    /**
     * Kind 0 gives log lines the view model prefix.
     */
    public final u_2 exceptionHandler = new LoggingExceptionHandler(0);

    public GemstoneStoriesViewModel(Application application) {
        super(application);
        hb.a_2.l("application", application);
        this.storyDao = ((AmberRoomDatabase) ServiceLocator.INSTANCE.getDatabase(application)).storyDao();
        // Both flags start at false before any work runs.
        Boolean bool = Boolean.FALSE;
        this.isLoading$delegate.k(bool);
        this.isUploading$delegate.k(bool);
        StoryDao storyDao = this.storyDao;
        storyDao.getClass();
        // Lists only stories with IsRemoved = 0, newest Created first. AssetID descending breaks
        // ties between equal timestamps, so the order stays stable.
        this.stories$delegate = storyDao.__db.e.b(new String[]{"CynoZo"}, false, new StoryQueryCallable(storyDao, l0_2.F(0, "SELECT * FROM CynoZo WHERE IsRemoved = 0 ORDER BY Created DESC, AssetID DESC"), 0));
        this.errorMessage$delegate = new k0_2();
        this.uploadProgress$delegate = new k0_2();
    }
}
