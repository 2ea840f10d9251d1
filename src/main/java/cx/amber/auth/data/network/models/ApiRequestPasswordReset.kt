/*
 * Password-reset request body that identifies the account by email address, with language,
 * currency and delivery-country ids and the device description; no field has a default.
 */
package cx.amber.auth.data.network.models

import com.google.gson.annotations.SerializedName

data class ApiRequestPasswordReset(
    @SerializedName("languageId") val languageId: Int,
    @SerializedName("currencyId") val currencyId: Int,
    @SerializedName("deliveryCountryId") val deliveryCountryId: Int,
    @SerializedName("manufacturer") val manufacturer: String,
    @SerializedName("model") val model: String,
    @SerializedName("os") val os: String,
    @SerializedName("emailAddress") val emailAddress: String,
)
