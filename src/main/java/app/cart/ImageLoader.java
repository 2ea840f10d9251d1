/*
 * Loads remote images into ImageViews with Picasso. The static initializer obtains a TLS
 * SSLContext once when the class loads. createLoader initialises that context with the provider's
 * default key managers, trust managers and randomness, then returns the shared Picasso instance.
 * loadImage picks caching and priority by image size.
 */
package app.cart;

import android.content.Context;
import android.widget.ImageView;

import javax.net.ssl.SSLContext;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import uk.co.gemtv.R;

public abstract class ImageLoader {
    public static final SSLContext sslContext;

    static {
        // A failure here propagates out of class initialization, so the class fails to load.
        try {
            SSLContext instance = SSLContext.getInstance("TLS");
            sslContext = instance;
        } catch (Throwable th) {
            throw rethrow$(th);
        }
    }

    public static Picasso createLoader(Context cxt) {
        try {
            sslContext.init(null, null, null);
            // Picasso.get returns one shared instance, so every call hands back the same loader.
            Picasso pic = Picasso.get();
            return pic;
        } catch (Throwable th) {
            throw rethrow$(th);
        }
    }

    /**
     * Large images skip the memory cache, load at high priority and register ImageLoadCallback for
     * one retry, and small images pass no callback.
     */
    public static void loadImage(Picasso pl, String imageURL, ImageView iv, boolean isLarge) {
        if (isLarge) {
            RequestCreator request = pl.load(imageURL);
            request.placeholder(R.drawable.placeholder_gemstone);
            request.memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE);
            request.priority(Picasso.Priority.HIGH);
            request.into(iv, new ImageLoadCallback(pl, imageURL, iv));
            return;
        }
        RequestCreator request = pl.load(imageURL);
        request.placeholder(R.drawable.placeholder_gemstone);
        request.priority(Picasso.Priority.NORMAL);
        // Normal-priority requests keep Picasso's default memory caching.
        request.into(iv, null);
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable th) throws T {
        // The cast is unchecked and erased, so the original throwable is thrown unchanged, whether
        // checked or not.
        throw (T) th;
    }
}
