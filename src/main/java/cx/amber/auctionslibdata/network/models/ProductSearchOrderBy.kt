/*
 * One sort choice for product search; isSelected is filled from the JSON key selected.
 */
package cx.amber.auctionslibdata.network.models

import com.google.gson.annotations.SerializedName

data class ProductSearchOrderBy(
    @SerializedName("name") val name: String,
    @SerializedName("value") val value: String,
    @SerializedName("selected") val isSelected: Boolean
)
