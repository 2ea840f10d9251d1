package app.cynozo.ui;

import android.content.Context;
import android.content.DialogInterface;

import androidx.fragment.app.b0_2;
import androidx.fragment.app.k1_2;

import cx.amber.gemporia.app.cynozo.FragmentCynoZo;
import cx.amber.gemporia.core.data.room.cynozo.entities.MyGemstoneStory;

import java.io.File;

import n9.l0_2;

import app.viewmodel.DeleteStoryCoroutine;
import app.viewmodel.GemstoneStoriesViewModel;

import yh.d0_2;

/**
 * Confirms deleting one story. It marks the story removed and removes it, then deletes the local
 * video. For a positive asset ID it also starts DeleteStoryCoroutine.
 */
public final class DeleteStoryClickListener implements DialogInterface.OnClickListener {
    public final MyGemstoneStory story;
    public final FragmentCynoZo stories;
    public final b0_2 context;

    public DeleteStoryClickListener(MyGemstoneStory myGemstoneStory, FragmentCynoZo fragmentCynoZo, b0_2 context) {
        this.story = myGemstoneStory;
        this.stories = fragmentCynoZo;
        this.context = context;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        MyGemstoneStory myGemstoneStory = this.story;
        FragmentCynoZo fragmentCynoZo = this.stories;
        Context context = this.context;
        // The flag is set on the same instance that RemoveStoryCoroutine receives, before it is
        // launched.
        myGemstoneStory.setRemoved(true);
        k1_2 lifecycleOwner = fragmentCynoZo.z();
        lifecycleOwner.b();
        androidx.lifecycle.b0_2 lifecycle = lifecycleOwner.z;
        ib.a_2.K(l0_2.s(lifecycle), null, new RemoveStoryCoroutine(fragmentCynoZo, myGemstoneStory, null), 3);
        String filename = myGemstoneStory.getFilename();
        // The directory is only ensured to exist. If the file is missing, delete() returns false
        // and that is ignored.
        File videoDir = new File(context.getFilesDir(), "videoReviews");
        if (!videoDir.exists()) {
            videoDir.mkdirs();
        }
        new File(videoDir, filename).delete();
        Number assetID = myGemstoneStory.getAssetID();
        // A null or non-positive asset ID, e.g. 0 or -1, skips DeleteStoryCoroutine.
        if (assetID != null && assetID.intValue() > 0) {
            GemstoneStoriesViewModel viewModel = fragmentCynoZo.getStoriesViewModel();
            Context appContext = fragmentCynoZo.b0();
            // Unlike the removal above, this coroutine runs in the view model's coroutine context.
            ib.a_2.K(hb.a_2.a(d0_2.b.plus(viewModel.coroutineContext)), null,
                    new DeleteStoryCoroutine(appContext, viewModel, myGemstoneStory, null), 3);
        }
    }
}
