package app.platform

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import uk.co.gemtv.R

/**
 * Device helpers of the phone app: connectivity and the support e-mail.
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
}
