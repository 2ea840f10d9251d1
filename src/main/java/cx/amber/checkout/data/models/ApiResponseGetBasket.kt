/*
 * Gson fills this class from a basket JSON response by the SerializedName keys; note that the JSON
 * key wishlistName differs in case from the property wishListName.
 */
package cx.amber.checkout.data.models

import com.google.gson.annotations.SerializedName

data class ApiResponseGetBasket(
    @SerializedName("basketItems")
    val basketItems : List<AmberBasketItem>,
    @SerializedName("wishListId")        val wishListId: Int,
    @SerializedName("wishlistName")      val wishListName: String,
    @SerializedName("basketValueString") val basketValueString: String,
    @SerializedName("paymentGatewayId")  val paymentGatewayId: Int,
    @SerializedName("isPaypalAllowed")   val isPaypalAllowed: Boolean,
)
