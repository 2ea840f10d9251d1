/*
 * Gson-mapped model of one search filter as received in JSON, with a derived numeric id for its
 * type string. Unknown type strings map to -1, and the id is recomputed on each access rather than
 * stored.
 */
package cx.amber.auctionslibdata.network.models

import com.google.gson.annotations.SerializedName

data class ProductSearchFilter(
    @SerializedName("name") val name: String,
    @SerializedName("nameType") val nameType: String,
    @SerializedName("parameter") val parameter: String,
    @SerializedName("negativeParameter") val negativeParameter: String,
    @SerializedName("type") val type: String,
    @SerializedName("range") val range: FilterRange,
    @SerializedName("options") val options: List<FilterOption>
) {
    // 1: "SingleSelection"
    // 2: "RangeInteger"
    // 3: "RangeDecimal"
    val filterTypeId: Int
        get() = when (type) {
            "SingleSelection" -> 1
            "RangeInteger" -> 2
            "RangeDecimal" -> 3
            else -> -1
        }

    /**
     * Bounds of a range filter; both ends share the FilterRangeOption shape.
     */
    data class FilterRange(
        @SerializedName("minimum") val minimum: FilterRangeOption,
        @SerializedName("maximum") val maximum: FilterRangeOption
    )

    /**
     * One bound of a range; selectedValue is nullable, unlike value, so a bound may carry no
     * selection.
     */
    data class FilterRangeOption(
        @SerializedName("name") val name: String,
        @SerializedName("parameter") val parameter: String,
        @SerializedName("value") val value: Int,
        @SerializedName("valueString") val valueString: String,
        @SerializedName("selectedValue") val selectedValue: Int?
    )

    /**
     * One choice of a selection filter; isSelected is read from the JSON key selected.
     */
    data class FilterOption(
        @SerializedName("sortOrder") val sortOrder: Int,
        @SerializedName("filterOrder") val filterOrder: Int,
        @SerializedName("name") val name: String,
        @SerializedName("value") val value: String,
        @SerializedName("selected") val isSelected: Boolean,
        @SerializedName("typeId") val typeId: Int
    )
}
