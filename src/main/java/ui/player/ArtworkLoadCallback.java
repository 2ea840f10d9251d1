/*
 * Receives the result of a Picasso image load. A non-null bitmap is shown in the view's thumbnail
 * image and is also set, wrapped in a BitmapDrawable, as the player's default artwork. A null
 * bitmap, a failed load and the prepare step each only write an error-level Timber log, so the
 * views keep whatever they showed before.
 */
package ui.player;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import cx.amber.gemporia.ui.views.AmberStreamableVideoView;

import timber.log.Timber;

/**
 * Callback for artwork load events. Shows the loaded artwork on the player view.
 */
public final class ArtworkLoadCallback implements Target {
    public final AmberStreamableVideoView playerViewRef;
    public final Context context;

    public ArtworkLoadCallback(AmberStreamableVideoView amberStreamableVideoView, Context context) {
        this.playerViewRef = amberStreamableVideoView;
        this.context = context;
    }

    @Override
    public void onBitmapLoaded(final Bitmap bitmap, final Picasso.LoadedFrom from) {
        if (bitmap != null) {
            playerViewRef.getViewBinding$app_release().asvvIvThumbnail.setImageBitmap(bitmap);
            // Building the drawable from the context's resources lets it scale the bitmap for that
            // display's density.
            final BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);
            playerViewRef.getViewBinding$app_release().asvvExoPlayer.setDefaultArtwork(drawable);
            return;
        }
        Timber.e("bitmap is NULL");
    }

    @Override
    public void onBitmapFailed(final Exception e, final Drawable errorDrawable) {
        Timber.e("onBitmapFailed");
    }

    @Override
    public void onPrepareLoad(final Drawable placeHolderDrawable) {
        Timber.e("onPrepareLoad");
    }
}
