/*
 * Models one product parsed by Gson from JSON and adapts it for two uses. getAuctionData turns a
 * product into an AmberAuctionData so it can go wherever auction entries are expected, filling
 * fields a product lacks with fixed placeholders. The companion's diffCallback lets a RecyclerView
 * adapter tell which products stayed and which need redrawing. hasCustomerRequested and isSelected
 * are mutable and both feed the content comparison, so changing them in place on an item the list
 * already holds leaves old and new equal.
 */
package cx.amber.auctionslibdata.network.models

import androidx.recyclerview.widget.DiffUtil
import com.google.gson.annotations.SerializedName

data class AmberProduct(
        @SerializedName("productDetailId")
    val productDetailId: Int,
        @SerializedName("splitPay")
        val splitPay: SplitPay?,
        @SerializedName("productCode")
        val productCode: String,
        @SerializedName("webDescription")
        val webDescription: String,
        @SerializedName("webPrice")
        val webPrice: Double,
        @SerializedName("currentPriceValue")
        val currentPriceValue: Double,
        @SerializedName("currentPriceString")
        val currentPriceString: String,
        @SerializedName("images")
        val images: List<String>,
        @SerializedName("imagesDark")
        val imagesDark: List<String>,
        @SerializedName("collection")
        val collection: String?,
        @SerializedName("leadColour")
        val leadColour: String?,
        @SerializedName("leadGemstone")
        val leadGemstone: String?,
        @SerializedName("jewelleryType")
        val jewelleryType: String?,
        @SerializedName("wasPrice")
        val wasPrice: Double?,
        @SerializedName("rating")
        val rating: Double?,
        @SerializedName("reviewCount")
        val reviewCount: Int,
        @SerializedName("hasCustomerRequested")
        var hasCustomerRequested: Boolean,
        var isSelected: Boolean = false){
    /**
     * Arguments are positional. Split-pay price, count and string fall back to 0.0, 0 and an empty
     * string when splitPay is null, and priceString fills two slots. Example: productDetailId 42
     * is passed as "42".
     */
    fun getAuctionData(): AmberAuctionData {
        // The remaining trailing parameters keep their defaults
        return AmberAuctionData(
                true,
                "",
                productCode,
                webDescription,
                -1,
                0,
                false,
                currentPriceValue,
                currentPriceString,
                false,
                "",
                productDetailId.toString(),
                "",
                splitPay?.price ?: 0.0,
                splitPay?.priceString ?: "",
                splitPay?.paymentCount ?: 0,
                splitPay?.priceString ?: "",
                false,
                ArrayList(),
                null,
                "",
                -1,
                false,
                1,
                "",
                "")
    }
    companion object {
        fun diffCallback(): DiffUtil.ItemCallback<AmberProduct> {
            return object : DiffUtil.ItemCallback<AmberProduct>() {
                override fun areItemsTheSame(oldItem: AmberProduct, newItem: AmberProduct): Boolean {
                    // Identity needs both productCode and productDetailId to match.
                    return oldItem.productCode == newItem.productCode && oldItem.productDetailId == newItem.productDetailId
                }

                override fun areContentsTheSame(oldItem: AmberProduct, newItem: AmberProduct): Boolean {
                    // Only request state, current price and selection count as content, so changes
                    // to other fields such as images do not trigger a rebind.
                    return oldItem.hasCustomerRequested == newItem.hasCustomerRequested && oldItem.currentPriceValue == newItem.currentPriceValue && oldItem.isSelected == newItem.isSelected
                }
            }
        }
    }
}
