/*
 * Picasso Target that shares a loaded image: it inserts the bitmap into the device's MediaStore
 * images and opens a share chooser with an ACTION_SEND intent carrying the returned URI as its
 * stream. Failed loads and the prepare step do nothing.
 */
package app.mycollection.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import uk.co.gemtv.R;

public final class ShareImageCallback implements Target {

    /**
     * Only used as the source of a Context for the content resolver and for starting the chooser.
     */
    public final ReviewAdapter activity;

    public ShareImageCallback(ReviewAdapter activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        ReviewAdapter adapter = this.activity;
        // insertImage returns the new entry's URI as a string, or null when the insert fails, in
        // which case nothing is shared.
        String path = MediaStore.Images.Media.insertImage(adapter.getContext().getContentResolver(), bitmap, "", null);
        if (path == null) {
            return;
        }
        Intent emailIntent = new Intent("android.intent.action.SEND");
        emailIntent.setType("image/*");
        // The MediaStore URI string is parsed back into a Uri for the EXTRA_STREAM extra.
        emailIntent.putExtra("android.intent.extra.STREAM", Uri.parse(path));
        Context context = adapter.getContext();
        // The chooser is titled with the share string and started from the adapter's context.
        context.startActivity(Intent.createChooser(emailIntent, context.getResources().getString(R.string.share)));
    }

    @Override
    public void onBitmapFailed(Exception e, Drawable errorDrawable) {
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
    }
}
