/*
 * Split-payment terms; paymentCount is read from the JSON key payments, beside numeric and text
 * prices.
 */
package cx.amber.auctionslibdata.network.models

import com.google.gson.annotations.SerializedName

data class SplitPay(
    @SerializedName("payments") val paymentCount: Int,
    @SerializedName("price") val price: Double,
    @SerializedName("priceString") val priceString: String
)
