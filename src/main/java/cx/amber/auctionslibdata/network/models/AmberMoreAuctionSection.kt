/*
 * Gson-mapped section of auction listings, holding a name, three boolean flags read straight from
 * matching JSON keys, and its AmberAuctionData items.
 */
package cx.amber.auctionslibdata.network.models

import com.google.gson.annotations.SerializedName

data class AmberMoreAuctionSection(
        @SerializedName("name")
        val name: String,
        @SerializedName("isRequestable")
        val isRequestable: Boolean,
        @SerializedName("isFilterable")
        val isFilterable: Boolean,
        @SerializedName("isFilterAvailable")
        val isFilterAvailable: Boolean,
        @SerializedName("items")
        val items: List<AmberAuctionData>
)
