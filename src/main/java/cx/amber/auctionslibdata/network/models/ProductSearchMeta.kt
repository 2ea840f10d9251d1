/*
 * Paging counts for a product search result, each read by Gson from the JSON key of the same name.
 */
package cx.amber.auctionslibdata.network.models

import com.google.gson.annotations.SerializedName

data class ProductSearchMeta(
    @SerializedName("page") val page: Int,
    @SerializedName("totalPages") val totalPages: Int,
    @SerializedName("productsPerPage") val productsPerPage: Int,
    @SerializedName("totalProducts") val totalProducts: Int
)
