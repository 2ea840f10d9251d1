package cx.amber.gemporia.core.data

import android.content.Context
import android.os.Build

/**
 * Small device helpers shared by the core library.
 */
object Util {

    /** Amazon devices (Fire tablets, Fire TV) report "Amazon" as their manufacturer. */
    @JvmStatic
    fun isAmazonDevice(): Boolean = Build.MANUFACTURER.equals("AMAZON", ignoreCase = true)

    /** The "os" value sent with basket requests, as with the device details: "Android_" + SDK level. */
    @JvmStatic
    fun getOsString(): String = "Android_" + Build.VERSION.SDK_INT

    /** Whole days from an ISO local date-time taken as UTC (e.g. "2024-05-01T10:00:00") until now, in UTC. */
    @JvmStatic
    fun daysSinceUtc(isoUtc: String): Long =
        java.time.Duration.between(java.time.LocalDateTime.parse(isoUtc), java.time.LocalDateTime.now(java.time.ZoneOffset.UTC)).toDays()

    /** Density-independent pixels in whole pixels of this screen (16 dp at density 2 give 32). */
    @JvmStatic
    fun dpToPx(context: Context, dp: Int): Int = (dp * context.resources.displayMetrics.density).toInt()
}
