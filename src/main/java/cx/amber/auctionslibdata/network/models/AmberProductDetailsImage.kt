/*
 * Carries one image entry of a product-details response, filled by Gson from the JSON keys named
 * in each annotation.
 */
package cx.amber.auctionslibdata.network.models

import com.google.gson.annotations.SerializedName

data class AmberProductDetailsImage(
    @SerializedName("filename") val filename: String,
    @SerializedName("maxWidth") val maxWidth: Int,
    @SerializedName("darkImage") val darkImage: Boolean,
    @SerializedName("childProductDetailId") val childProductDetailId: Int
)
