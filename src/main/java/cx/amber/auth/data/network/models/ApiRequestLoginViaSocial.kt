/*
 * Request body for signing in with a social-provider token. The companion factory fills the device
 * fields from the running device's build info and leaves the cookie id and IP at their empty
 * defaults.
 */
package cx.amber.auth.data.network.models

import android.os.Build
import com.google.gson.annotations.SerializedName

data class ApiRequestLoginViaSocial(
    @SerializedName("languageId") val languageId: Int,
    @SerializedName("currencyId") val currencyId: Int,
    @SerializedName("deliveryCountryId") val deliveryCountryId: Int,
    @SerializedName("manufacturer") val manufacturer: String,
    @SerializedName("model") val model: String,
    @SerializedName("os") val os: String,
    @SerializedName("token") val socialToken: String,
    @SerializedName("customerCookieId") val customerCookieId: String = "",
    @SerializedName("ip") val ipAddress: String = "",
){
    companion object{
        /**
         * The token argument is sent under the JSON name "token".
         */
        fun getInstance(languageId: Int, currencyId: Int, deliveryCountryId: Int, token: String) : ApiRequestLoginViaSocial {
            val deviceManufacturer = Build.MANUFACTURER
            val deviceModel = Build.MODEL
            // Joins a fixed prefix with the API level, so a device on API level 33 sends
            // "Android_33".
            val os = "Android_${Build.VERSION.SDK_INT}"
            return ApiRequestLoginViaSocial(languageId = languageId,
                currencyId = currencyId,
                deliveryCountryId = deliveryCountryId,
                manufacturer = deviceManufacturer,
                model = deviceModel,
                os = os,
                socialToken = token)
        }
    }
}
