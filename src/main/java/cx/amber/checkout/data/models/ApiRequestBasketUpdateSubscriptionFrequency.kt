/*
 * Gson request body naming a basket, a customer cookie and a subscription frequency option ID that
 * may be null.
 */
package cx.amber.checkout.data.models

import com.google.gson.annotations.SerializedName

data class ApiRequestBasketUpdateSubscriptionFrequency(
    @SerializedName("customerCookieId") val customerCookieId: String,
    @SerializedName("subscriptionFrequencyOptionId") val subscriptionFrequencyOptionId: String?,
    @SerializedName("basketId") val basketId: Int,
)
