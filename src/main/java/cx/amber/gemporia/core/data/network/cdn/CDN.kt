package cx.amber.gemporia.core.data.network.cdn

import android.content.Context
import android.net.Uri
import cx.amber.gemporia.core.R
import cx.amber.gemporia.core.data.network.NetworkConfig
import cx.amber.gemporia.core.data.network.api.UrlType

/**
 * Addresses of images on the CDN: product images by product code, and the QR code images that the
 * CDN draws for a message.
 */
object CDN {

    /** Size 300 and "AB12" give "<cdn_images_products>300/AB12.jpg". */
    fun getProductImageFromProductCode(context: Context, productCode: String, size: Int): String =
        context.getString(R.string.cdn_images_products) + size + "/" + productCode + ".jpg"

    /**
     * The QR code of message, matrixWidth pixels a module, errorLvl its error correction level
     * (L, M, Q or H).
     */
    fun generateQrCodeUrl(context: Context, message: String, matrixWidth: Int, errorLvl: Char): String =
        NetworkConfig.getUrl(UrlType.BaseCdn).trimEnd('/') + "/QRCode?message=" + Uri.encode(message) +
            "&matrixWidth=" + matrixWidth + "&errorLevel=" + errorLvl
}
