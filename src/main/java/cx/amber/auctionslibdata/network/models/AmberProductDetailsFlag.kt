/*
 * Maps a product flag from JSON. The flagIdSubscription constant backs both isSubscriptionItem
 * here and isSubscriptionProduct in AmberProductDetails.
 */
package cx.amber.auctionslibdata.network.models

import com.google.gson.annotations.SerializedName

data class AmberProductDetailsFlag (
        @SerializedName("flagId")               val flagId: Int,
        @SerializedName("name")                 val name: String
) {

    val isSubscriptionItem: Boolean
        get() = flagId == flagIdSubscription

    companion object {
        const val flagIdSubscription = 25
    }
}
