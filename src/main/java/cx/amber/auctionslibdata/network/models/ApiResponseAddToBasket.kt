/*
 * Gson maps an add-to-basket JSON reply here, keeping the requested and the actually added
 * quantities as separate values.
 */
package cx.amber.auctionslibdata.network.models

import com.google.gson.annotations.SerializedName

/**
 * Only price is nullable, so readers must handle a missing price.
 */
data class ApiResponseAddToBasket(
    @SerializedName("requestQuantity")
    val requestedQty: Int,
    @SerializedName("actualQuantity")
    val actualQty: Int,
    @SerializedName("productCode")
    val productCode: String,
    @SerializedName("productDescription")
    val productDescription: String,
    @SerializedName("itemCategory")
    val itemCategory: String,
    @SerializedName("price")
    val price: Double?
)
