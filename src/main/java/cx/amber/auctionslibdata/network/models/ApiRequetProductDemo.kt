/*
 * Request body asking for a product demo, identified by channel, language and product detail ids.
 */
package cx.amber.auctionslibdata.network.models

import com.google.gson.annotations.SerializedName

data class ApiRequetProductDemo (
    @SerializedName("channelId")        val channelId       : Int,
    @SerializedName("languageId")        val languageId       : Int,
    @SerializedName("productDetailId")  val productDetailId : Int
)
