/*
 * Handles confirmation of a story deletion. It marks the story removed and saves that through the
 * stories view model's DAO in the fragment's view lifecycle scope, then deletes the local video
 * file. For a story with a positive asset id, it also launches a separate IO coroutine to delete
 * the story remotely. The file is deleted on the click thread while the database update runs
 * later, so the two steps are not ordered against each other.
 */
package app.cynozo.ui;

import android.content.Context;
import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleKt;

import cx.amber.gemporia.app.cynozo.FragmentCynoZo;
import cx.amber.gemporia.core.data.room.cynozo.entities.MyGemstoneStory;

import java.io.File;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import app.viewmodel.DeleteStoryCoroutineKt;
import app.viewmodel.GemstoneStoriesViewModel;


public final class DeleteStoryClickListener implements DialogInterface.OnClickListener {
    public final MyGemstoneStory story;
    public final FragmentCynoZo stories;
    public final FragmentActivity context;

    public DeleteStoryClickListener(MyGemstoneStory myGemstoneStory, FragmentCynoZo fragmentCynoZo, FragmentActivity context) {
        this.story = myGemstoneStory;
        this.stories = fragmentCynoZo;
        this.context = context;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        MyGemstoneStory myGemstoneStory = this.story;
        FragmentCynoZo fragmentCynoZo = this.stories;
        Context context = this.context;
        // The flag is set on the shared instance before the coroutine starts, so the later update
        // writes the removed state.
        myGemstoneStory.setRemoved(true);
        androidx.lifecycle.Lifecycle lifecycle = fragmentCynoZo.getViewLifecycleOwner().getLifecycle();
        BuildersKt.launch(LifecycleKt.getCoroutineScope(lifecycle), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, c) -> fragmentCynoZo.getStoriesViewModel().storyDao.update(myGemstoneStory, (kotlin.coroutines.Continuation) c));
        String filename = myGemstoneStory.getFilename();
        // The folder is created if missing, so the delete below runs against an existing
        // directory.
        File videoDir = new File(context.getFilesDir(), "videoReviews");
        if (!videoDir.exists()) {
            videoDir.mkdirs();
        }
        // File.delete returns false when the file is absent, and that result is not checked, so a
        // missing video does not stop the remote step.
        new File(videoDir, filename).delete();
        Number assetID = myGemstoneStory.getAssetID();
        // A null, zero or negative asset id gets no remote delete, only the local removal above.
        if (assetID != null && assetID.intValue() > 0) {
            GemstoneStoriesViewModel viewModel = fragmentCynoZo.getStoriesViewModel();
            Context appContext = fragmentCynoZo.requireContext();
            // This scope combines the IO dispatcher with the view model's context rather than the
            // view lifecycle, so the remote delete is not tied to the fragment's view.
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO().plus(viewModel.coroutineContext)), EmptyCoroutineContext.INSTANCE,
                    CoroutineStart.DEFAULT, (scope, c) -> DeleteStoryCoroutineKt.deleteStory(appContext, viewModel, myGemstoneStory, c));
        }
    }
}
