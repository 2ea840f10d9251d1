/*
 * Loads images into ImageViews through a Picasso instance, either passed by the caller or taken
 * from Picasso's global instance, and shows placeholder drawables on failure. The loaders differ
 * in caching and sizing: one can try the disk cache offline before falling back to a normal load,
 * and another resizes and transforms. getMyJewelleryImageSize picks an image width from a fixed
 * list based on screen width. CropSquareTransformation pads a bitmap into a transparent square.
 * The shared TLS context is initialised each time defaultInstance is called.
 */
package cx.amber.gemporia.core.data

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.widget.ImageView
import com.squareup.picasso.Callback
import com.squareup.picasso.MemoryPolicy
import com.squareup.picasso.NetworkPolicy
import com.squareup.picasso.Picasso
import com.squareup.picasso.Transformation
import cx.amber.gemporia.core.R
import java.io.File
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import kotlin.math.max
import kotlin.math.min
import timber.log.Timber

object ImageFetcher {
    const val TAG = "ImageFetcher"

    private val sslContext : SSLContext = SSLContext.getInstance("TLS")

    fun loadImage(picasso: Picasso, imageURL: String, into: ImageView, useDiskCache: Boolean = false) {
        // With useDiskCache, the first attempt skips the memory cache and forbids network use, so
        // it succeeds only from Picasso's disk cache. On failure, the callback reloads normally
        // with the network allowed and the plain placeholder as its error image. Without
        // useDiskCache, the image is fetched normally but the response is not written to the disk
        // cache.
        if(useDiskCache)
            picasso.load(imageURL)
                .error(R.drawable.placeholder_gemstone)
                .memoryPolicy(MemoryPolicy.NO_STORE, MemoryPolicy.NO_CACHE)
                .networkPolicy(NetworkPolicy.OFFLINE)
                .into(into, object : Callback {
                    override fun onSuccess() {
                    }

                    override fun onError(e: Exception?) {
                        picasso.load(imageURL).error(R.drawable.placeholder).into(into)
                    }
                })
        else
            picasso.load(imageURL)
                .error(R.drawable.placeholder_gemstone)
                .networkPolicy(NetworkPolicy.NO_STORE)
                .into(into)
    }

    fun loadImage(picasso: Picasso, imageURL: String, into: ImageView, callback: Callback) {
        picasso.load(imageURL).error(R.drawable.placeholder_gemstone).into(into, callback)
    }

    fun loadImage(
        picasso: Picasso,
        imageURL: String,
        into: ImageView,
        targetWidth: Int,
        targetHeight: Int,
        transformation : Transformation
    ) {
        // Picasso resizes to the target box, with centerInside keeping the aspect ratio within it,
        // and then applies the caller's transformation.
        picasso.load(imageURL).resize(targetWidth, targetHeight).transform(transformation).centerInside().error(R.drawable.placeholder_gemstone).into(into)
    }

    fun loadImage(
        picasso: Picasso,
        file: File,
        into: ImageView
    ) {
        picasso.load(file).error(R.drawable.placeholder_gemstone).into(into)
    }

    fun loadSquareImage(context: Context, imageURL: String, into: ImageView) {
        defaultInstance(context).load(imageURL).transform(CropSquareTransformation()).into(into)
    }

    /**
     * Returns the smallest available size that is not below the estimated view width. That width
     * is the screen width halved on tablets, or two thirds of it on phones (divided by 3 first, in
     * integer maths). Twice the Util.dpToPx result for 16 is then subtracted, and twice the result
     * for 12.
     */
    fun getMyJewelleryImageSize(context: Context): Int {
        // we will load an Image which has the column width and account the spacing between elements
        val pxWidthOfView = (if (context.resources.getBoolean(R.bool.isTablet))
            context.resources.displayMetrics.widthPixels / 2
        else
            context.resources.displayMetrics.widthPixels / 3 * 2) - Util.dpToPx(context,
            16
        ) * 2 - Util.dpToPx(context, 12) * 2

        // and we select one of the supplied sizes
        val availableSizes = intArrayOf(1200, 700, 400, 300, 200, 100, 50)
        var filteredSize: Int = availableSizes.get(0)
        // Sizes run from largest to smallest, so the loop returns the previous size once a size
        // drops below the width. For a width of 350 it steps through 1200, 700 and 400, then 300
        // is smaller, so 400 is returned. Widths above 1200 give 1200, and widths of 50 or less
        // give 50.
        for (size in availableSizes) {
            if (size < pxWidthOfView) {
                return filteredSize
            } else {
                filteredSize = size
            }
        }
        return filteredSize
    }

    /**
     * Pads rather than crops: the result is a square whose side is the longer edge, with the
     * source centred on a transparent background. A 400 by 300 source gives x = y = 50 and a 400
     * by 400 bitmap, with the source drawn at (0, 50).
     */
    class CropSquareTransformation : Transformation {
        override fun transform(source: Bitmap): Bitmap {
            // offset that centres the shorter side inside the square
            val x: Int = (max(source.width, source.height) - min(source.width, source.height)) / 2
            val y: Int = (max(source.width, source.height) - min(source.width, source.height)) / 2
            // Falls back to ARGB_8888 when the source reports no config, so a bitmap can still be
            // created.
            val result: Bitmap = Bitmap.createBitmap(
                max(source.width, source.height),
                max(source.width, source.height), source.config ?: Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(result)
            canvas.drawColor(Color.TRANSPARENT)
            canvas.drawBitmap(
                source,
                if (source.width > source.height) 0f else x.toFloat(),
                if (source.width > source.height) y.toFloat() else 0f,
                null
            )
            // Picasso requires the source to be recycled when a transformation returns a new
            // bitmap. The source must not be used after this.
            source.recycle()
            return result
        }

        override fun key(): String {
            // Picasso uses this key in its cache keys, so every instance counts as the same
            // transformation.
            return "square()"
        }
    }

    fun defaultInstance(cxt: Context): Picasso {
        // Re-initialises the shared TLS context with default key managers, trust managers and
        // random source on each call. The returned Picasso is the library's global singleton, not
        // one built from cxt.
        sslContext.init(null, null, null)

        val picasso = Picasso.get()

        return picasso
    }

    /**
     * Initialises a factory with the platform's default trust store and returns its first trust
     * manager as an X509TrustManager. If the algorithm or key store is unavailable, it logs and
     * returns null.
     */
    private fun provideX509TrustManager(): X509TrustManager? {
        try {
            val tmf =
                TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            // Using null here initialises the TMF with the default trust store.
            tmf.init(null as KeyStore?)

            // Get hold of the default trust manager
            val x509TrustManager =
                tmf.trustManagers[0] as X509TrustManager
            return x509TrustManager
        } catch (e: NoSuchAlgorithmException) {
            Timber.e("not trust manager available: %s", e.toString())
        } catch (e: KeyStoreException) {
            Timber.e("not trust manager available: %s", e.toString())
        }

        return null
    }

}
