/*
 * Gson reads the basket's item count from the basketCount JSON key.
 */
package cx.amber.auctionslibdata.network.models

import com.google.gson.annotations.SerializedName

data class ApiResponseBasketCount(
    @SerializedName("basketCount")
    val basketCount: Int
)
