/*
 * Gson maps an open order: a numeric orderId plus its total value as a String.
 */
package cx.amber.checkout.data.models

import com.google.gson.annotations.SerializedName

data class ApiResponseOpenOrder (
    @SerializedName("orderId")
    val orderId: Int,
    @SerializedName("totalValueString")
    val totalValueString: String
)
