/*
 * Request body for email-and-password sign-in, serialized by Gson under the annotated JSON names;
 * the IP is sent as an empty string unless supplied.
 */
package cx.amber.auth.data.network.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keeps the class intact under code shrinking, so Gson can still build and read it reflectively.
 */
@Keep
data class ApiRequestLoginViaEmail(
    @SerializedName("languageId") val languageId: Int,
    @SerializedName("currencyId") val currencyId: Int,
    @SerializedName("manufacturer") val manufacturer: String,
    @SerializedName("model") val model: String,
    @SerializedName("os") val os: String,
    @SerializedName("emailAddress") val emailAddress: String,
    @SerializedName("password") val password: String,
    @SerializedName("customerCookieId") val customerCookieId: String,
    @SerializedName("ip") val ipAddress: String = ""
)
