/*
 * Gson request body that sets whether split pay is selected for one basket.
 */
package cx.amber.checkout.data.models

import com.google.gson.annotations.SerializedName

data class ApiRequestUpdateBasketItemSplitPay(
    @SerializedName("basketId") val basketId: Int,
    @SerializedName("isSplitPaySelected") val isSplitPaySelected: Boolean
)
