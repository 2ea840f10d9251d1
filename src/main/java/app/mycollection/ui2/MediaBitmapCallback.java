package app.mycollection.ui2;

import android.graphics.Bitmap;

import cx.amber.gemporia.core.data.room.mycollection.entities.MyCollectionAttachment;
import cx.amber.mycollection2.ActivityMyCollectionMediaViewer;

/**
 * Receives the outcome of a bitmap load for one attachment and passes the follow-up work to
 * coroutines started from the viewer activity's z.
 */
public final class MediaBitmapCallback implements pd.h0_2 {

    public final ActivityMyCollectionMediaViewer activity;

    public final MyCollectionAttachment attachment;

    public MediaBitmapCallback(
            final ActivityMyCollectionMediaViewer activity,
            final MyCollectionAttachment attachment) {
        this.activity = activity;
        this.attachment = attachment;
    }

    @Override public void a() {}

    /**
     * On success the loaded bitmap and this attachment go to LoadThumbnailCoroutine.
     */
    @Override
    public void b(
        final Bitmap bitmap,
        final pd.v_2 from
    ) {
        hb.a_2.l("bitmap", bitmap);
        hb.a_2.l("from", from);

        final ActivityMyCollectionMediaViewer instance = activity;
        var lifecycle = instance.z;
        hb.a_2.k("lifecycle", lifecycle);
        ib.a_2.K(
            n9.l0_2.s(lifecycle),
            null,
            new LoadThumbnailCoroutine(
                instance, bitmap, attachment, null),
            3);
    }

    /**
     * On failure the exception goes to RotateErrorLauncher, which is started the same way as the
     * success path.
     */
    @Override
    public void c(
        final Exception e
    ) {
        hb.a_2.l("e", e);
        var activity = this.activity;
        final androidx.lifecycle.b0_2 lifecycle = activity.z;
        hb.a_2.k("lifecycle", lifecycle);
        ib.a_2.K(
            n9.l0_2.s(lifecycle),
            null,
            new RotateErrorLauncher(
                activity, e, null),
            3);
    }

}
