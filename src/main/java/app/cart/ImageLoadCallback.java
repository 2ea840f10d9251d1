package app.cart;

import android.widget.ImageView;

import pd.d0_2;
import pd.f_2;
import pd.x_2;

import uk.co.gemtv.R;

/**
 * Fallback for large images, and its retry passes no callback, so a second failure is not retried.
 */
public final class ImageLoadCallback implements f_2 {
    public final x_2 loader;
    public final ImageView imageView;
    public final String url;

    public ImageLoadCallback(x_2 pictureLoader, String url, ImageView iv) {
        this.loader = pictureLoader;
        this.url = url;
        this.imageView = iv;
    }

    // On failure, loads the image again with the default placeholder
    @Override
    public final void a(Exception e) {
        d0_2 request = loader.f(url);
        request.d(R.drawable.placeholder);
        request.e(imageView, null);
    }

    @Override
    public final void c() {
    }
}
