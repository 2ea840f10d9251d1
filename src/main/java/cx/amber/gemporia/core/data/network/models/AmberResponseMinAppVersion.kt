/*
 * Gson maps the minimumAppVersion JSON key to minAppVersion as a Long.
 */
package cx.amber.gemporia.core.data.network.models

import com.google.gson.annotations.SerializedName

data class AmberResponseMinAppVersion(
    @SerializedName("minimumAppVersion")
    val minAppVersion: Long
)
