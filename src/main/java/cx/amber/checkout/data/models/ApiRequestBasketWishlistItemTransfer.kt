/*
 * Gson request body that pairs a wishlist ID with a basket ID, along with language, currency and
 * delivery country IDs and the device's manufacturer, model and OS strings.
 */
package cx.amber.checkout.data.models

import com.google.gson.annotations.SerializedName

data class ApiRequestBasketWishlistItemTransfer(
    @SerializedName("wishListId") val wishListId: Int,
    @SerializedName("basketId") val basketId: Int,
    @SerializedName("languageId") val languageId: Int,
    @SerializedName("currencyId") val currencyId: Int,
    @SerializedName("deliveryCountryId") val deliveryCountryId: Int,
    @SerializedName("manufacturer") val manufacturer: String,
    @SerializedName("model") val model: String,
    @SerializedName("os") val os: String
)
