/*
 * Gson request body asking for a new quantity on a basket, with locale and device details and the
 * customer cookie ID.
 */
package cx.amber.checkout.data.models

import com.google.gson.annotations.SerializedName

data class ApiRequestUpdateBasketItemQty(
    @SerializedName("basketId") val basketId: Int,
    @SerializedName("requestQty") val requestQty: Int,
    @SerializedName("languageId") val languageId: Int,
    @SerializedName("currencyId") val currencyId: Int,
    @SerializedName("deliveryCountryId") val deliveryCountryId: Int,
    @SerializedName("manufacturer") val manufacturer: String,
    @SerializedName("model") val model: String,
    @SerializedName("os") val os: String,
    @SerializedName("customerCookieId") val customerCookieId: String
)
