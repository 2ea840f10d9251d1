package app.platform

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale
import uk.co.gemtv.R

/**
 * Device helpers of the phone app: connectivity, the support e-mail and money amounts.
 */
object PlatformHelper {

    /** True when the device has a connected network. */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun isNetworkConnected(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        return manager?.activeNetworkInfo?.isConnected == true
    }

    /**
     * An e-mail to customer support. [referenceId] is added to the subject when it is not -1.
     */
    @JvmStatic
    fun buildSupportEmailIntent(context: Context, referenceId: Int): Intent {
        val subject = context.getString(R.string.contact_support) +
            if (referenceId != -1) " ($referenceId)" else ""
        return Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + context.getString(R.string.support_email)))
            .putExtra(Intent.EXTRA_SUBJECT, subject)
    }

    /**
     * [value] as money in the way of [currencyCulture] (e.g. "en-GB"), with the shop's
     * [currencySymbol]: 12.5f, "£", "en-GB" gives "£12.50".
     */
    @JvmStatic
    fun formatCurrency(value: Float, currencySymbol: String, currencyCulture: String): String {
        val format = NumberFormat.getCurrencyInstance(Locale.forLanguageTag(currencyCulture))
        (format as? DecimalFormat)?.let {
            it.decimalFormatSymbols = it.decimalFormatSymbols.apply { this.currencySymbol = currencySymbol }
        }
        return format.format(value)
    }

    /** [value] as money, as the Float form above does: 28.5, "£", "en-GB" gives "£28.50". */
    @JvmStatic
    fun formatCurrency(value: Double, currencySymbol: String, currencyCulture: String): String {
        val format = NumberFormat.getCurrencyInstance(Locale.forLanguageTag(currencyCulture))
        (format as? DecimalFormat)?.let {
            it.decimalFormatSymbols = it.decimalFormatSymbols.apply { this.currencySymbol = currencySymbol }
        }
        return format.format(value)
    }
}
