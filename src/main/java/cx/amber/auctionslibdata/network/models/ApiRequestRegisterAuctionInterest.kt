/*
 * Request body that registers interest in one auction on one channel. Callers may leave out
 * customerCookieId, which then takes its default.
 */
package cx.amber.auctionslibdata.network.models

import com.google.gson.annotations.SerializedName

data class ApiRequestRegisterAuctionInterest(
    @SerializedName("channelId")        val channelId       : Int,
    @SerializedName("auctionId")        val auctionId       : Int,
    @SerializedName("customerCookieId") val customerCookieId: String = ""
)
