/*
 * Logout request body; the notification token defaults to an empty string.
 */
package cx.amber.auth.data.network.models

import com.google.gson.annotations.SerializedName

data class ApiRequestLogout(
    @SerializedName("notificationToken") val notificationToken: String= "",
)
