/*
 * Gson model for the details of a pending gift: who shared it, a text description and an image
 * URL.
 */
package cx.amber.mycollection2.data.api.models

import com.google.gson.annotations.SerializedName

data class ApiMyCollectionPendingGiftDetails(
    @SerializedName("sharedBy")
    val sharedBy: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("imageUrl")
    val imageUrl: String
)
