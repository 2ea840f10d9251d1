/*
 * Retries a failed Picasso load once, requesting the same URL again into the same ImageView with a
 * placeholder drawable.
 */
package app.cart;

import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import uk.co.gemtv.R;

public final class ImageLoadCallback implements Callback {
    public final Picasso loader;
    public final ImageView imageView;
    public final String url;

    public ImageLoadCallback(Picasso pictureLoader, String url, ImageView iv) {
        this.loader = pictureLoader;
        this.url = url;
        this.imageView = iv;
    }

    // On failure, loads the image again with the default placeholder
    @Override
    public final void onError(Exception e) {
        RequestCreator request = loader.load(url);
        request.placeholder(R.drawable.placeholder);
        // Passing a null callback means a second failure starts no further retry, so this cannot
        // loop.
        request.into(imageView, null);
    }

    @Override
    public final void onSuccess() {
    }
}
