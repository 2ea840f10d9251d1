package app.cart;

import android.content.Context;
import android.widget.ImageView;

import javax.net.ssl.SSLContext;

import pd.d0_2;
import pd.x_2;

import uk.co.gemtv.R;

public abstract class ImageLoader {
    public static final SSLContext sslContext;

    static {
        try {
            SSLContext instance = SSLContext.getInstance("TLS");
            hb.a_2.k("getInstance(\"TLS\")", instance);
            sslContext = instance;
        } catch (Throwable th) {
            // A failing getInstance surfaces during class initialisation, so the first use of
            // ImageLoader fails.
            throw rethrow$(th);
        }
    }

    public static x_2 createLoader(Context cxt) {
        try {
            hb.a_2.l("cxt", cxt);
            // Initialises the shared TLS context with default key managers, trust managers and
            // randomness, on every createLoader call.
            sslContext.init(null, null, null);
            x_2 pic = x_2.d();
            hb.a_2.k("pic", pic);
            return pic;
        } catch (Throwable th) {
            throw rethrow$(th);
        }
    }

    /**
     * Large images set two extra flag bits and register ImageLoadCallback for one retry, and small
     * images pass no callback.
     */
    public static void loadImage(x_2 pl, String imageURL, ImageView iv, boolean isLarge) {
        hb.a_2.l("imageURL", imageURL);
        if (isLarge) {
            d0_2 request = pl.f(imageURL);
            request.d(R.drawable.placeholder_gemstone);
            request.f |= 1;
            request.f |= 2;
            request.g(3);
            request.e(iv, new ImageLoadCallback(pl, imageURL, iv));
            return;
        }
        d0_2 request = pl.f(imageURL);
        request.d(R.drawable.placeholder_gemstone);
        request.g(2);
        request.e(iv, null);
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable th) throws T {
        throw (T) th;
    }
}
