/*
 * Holds the JSON request body for adding an auction item to a basket, or to the wish list when
 * addToWishList is set. Gson writes each property under the key given in its @SerializedName, so a
 * property can be renamed in Kotlin without changing the wire format. With Gson's default
 * settings, a null customerCookieId, basketId or subscriptionFrequencyOptionId is left out of the
 * JSON instead of being sent as null.
 */
package cx.amber.auctionslibdata.network.models

import com.google.gson.annotations.SerializedName

data class AmberApiRequestAddToBasket(
  @SerializedName("languageId") val languageId: Int,
  @SerializedName("currencyId") val currencyId: Int,
  @SerializedName("deliveryCountryId") val deliveryCountryId: Int,
  @SerializedName("manufacturer") val manufacturer: String,
  @SerializedName("model") val model: String,
  @SerializedName("os") val os: String,
  @SerializedName("auctionId") val auctionId: Int,
  @SerializedName("productDetailId") val productDetailId: Int,
  @SerializedName("quantity") val quantity: Int,
  @SerializedName("engravingXml") val engravingXml: String,
  @SerializedName("customerCookieId") val customerCookieId: String?,
  @SerializedName("basketId") val basketId: String?,
  @SerializedName("addToWishList") val addToWishList: Boolean,
  @SerializedName("customGiftPrintJobReference") val customGiftPrintJobReference: String,
  @SerializedName("customGiftImageUrl") val customGiftImageUrl: String,
  @SerializedName("ip") val ip: String,
  @SerializedName("metaData") val metaData: String,
  @SerializedName("subscriptionFrequencyOptionId") val subscriptionFrequencyOptionId: Int?,
)
