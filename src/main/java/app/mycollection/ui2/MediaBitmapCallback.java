package app.mycollection.ui2;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.Bitmap;

import cx.amber.gemporia.core.data.room.mycollection.entities.MyCollectionAttachment;
import cx.amber.mycollection2.ActivityMyCollectionMediaViewer;

import android.graphics.drawable.Drawable;

import androidx.lifecycle.LifecycleOwnerKt;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Receives the outcome of a bitmap load for one attachment and passes the follow-up work to
 * coroutines started from the viewer activity's z.
 */
public final class MediaBitmapCallback implements Target {

    public final ActivityMyCollectionMediaViewer activity;

    public final MyCollectionAttachment attachment;

    public MediaBitmapCallback(
            final ActivityMyCollectionMediaViewer activity,
            final MyCollectionAttachment attachment) {
        this.activity = activity;
        this.attachment = attachment;
    }

    @Override public void onPrepareLoad(Drawable placeHolderDrawable) {}

    /**
     * On success the loaded bitmap and this attachment go to LoadThumbnailCoroutine.
     */
    @Override
    public void onBitmapLoaded(
        final Bitmap bitmap,
        final Picasso.LoadedFrom from
    ) {
        Intrinsics.checkNotNullParameter(bitmap, "bitmap");
        Intrinsics.checkNotNullParameter(from, "from");

        final ActivityMyCollectionMediaViewer instance = activity;
        BuildersKt.launch(
            LifecycleOwnerKt.getLifecycleScope(instance),
            EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
            (scope, c) -> LoadThumbnailCoroutineKt.loadThumbnail(
                instance, bitmap, attachment, c));
    }

    /**
     * On failure the exception goes to RotateErrorLauncher, which is started the same way as the
     * success path.
     */
    @Override
    public void onBitmapFailed(
        final Exception e, final Drawable errorDrawable
    ) {
        Intrinsics.checkNotNullParameter(e, "e");
        var activity = this.activity;
        BuildersKt.launch(
            LifecycleOwnerKt.getLifecycleScope(activity),
            EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
            (scope, c) -> RotateErrorLauncherKt.rotateErrorLauncher(
                activity, e, c));
    }

}
