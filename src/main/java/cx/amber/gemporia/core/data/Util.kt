package cx.amber.gemporia.core.data

import android.os.Build

/**
 * Small device helpers shared by the core library.
 */
object Util {

    /** Amazon devices (Fire tablets, Fire TV) report "Amazon" as their manufacturer. */
    @JvmStatic
    fun isAmazonDevice(): Boolean = Build.MANUFACTURER.equals("AMAZON", ignoreCase = true)
}
