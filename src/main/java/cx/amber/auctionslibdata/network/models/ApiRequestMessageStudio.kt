/*
 * Request body for posting a studio chat message to a channel, where anonymous defaults to true.
 */
package cx.amber.auctionslibdata.network.models

import com.google.gson.annotations.SerializedName

data class ApiRequestMessageStudio(
    @SerializedName("channelId")    val channelId   :Int,
    @SerializedName("message")    val message   : String,
    @SerializedName("anonymous")  val anonymous  :Boolean = true
)
