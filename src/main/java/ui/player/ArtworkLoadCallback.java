package ui.player;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import cx.amber.gemporia.ui.views.AmberStreamableVideoView;

import pd.h0_2;
import pd.v_2;

/**
 * Callback for artwork load events. Shows the loaded artwork on the player view.
 */
public final class ArtworkLoadCallback implements h0_2 {
    public final AmberStreamableVideoView playerViewRef;
    public final Context context;

    public ArtworkLoadCallback(AmberStreamableVideoView amberStreamableVideoView, Context context) {
        this.playerViewRef = amberStreamableVideoView;
        this.context = context;
    }

    /**
     * A loaded bitmap goes both to the artwork image and, as a drawable, to the player's default
     * artwork.
     */
    @Override
    public void b(final Bitmap bitmap, final v_2 from) {
        if (bitmap != null) {
            playerViewRef.getViewBinding$app_release().artworkImage.setImageBitmap(bitmap);
            // Using the context's resources gives the drawable the display's density.
            final BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);
            playerViewRef.getViewBinding$app_release().videoView.setDefaultArtwork(drawable);
            return;
        }
        // A null bitmap is only logged, and the previous artwork stays in place.
        bj.c_2.a.b("bitmap is NULL");
    }

    @Override
    public void c(final Exception e) {
        // The exception is not logged, and the view is left unchanged.
        bj.c_2.a.b("onBitmapFailed");
    }

    @Override
    public void a() {
        bj.c_2.a.b("onPrepareLoad");
    }
}
