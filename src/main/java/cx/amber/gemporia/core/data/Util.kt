package cx.amber.gemporia.core.data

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
}
