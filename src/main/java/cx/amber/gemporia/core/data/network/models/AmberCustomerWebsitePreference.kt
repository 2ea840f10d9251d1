/*
 * Gson fills this immutable value with a customer's username and numeric language,
 * delivery-country and currency ids from JSON.
 */
package cx.amber.gemporia.core.data.network.models

import com.google.gson.annotations.SerializedName

data class AmberCustomerWebsitePreference(
  @SerializedName("username")
  val username: String,
  @SerializedName("languageId")
  val languageId: Int,
  @SerializedName("deliveryCountryId")
  val deliveryCountryId: Int,
  @SerializedName("currencyId")
  val currencyId: Int
)
