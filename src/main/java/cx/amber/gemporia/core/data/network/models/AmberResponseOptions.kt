/*
 * Groups one language with lists of currencies and delivery countries, mapped by Gson from the
 * matching JSON keys; Gson may leave these non-null fields null when a key is missing.
 */
package cx.amber.gemporia.core.data.network.models

import com.google.gson.annotations.SerializedName

import cx.amber.gemporia.core.data.network.models.settings.ApiSettingCurrency
import cx.amber.gemporia.core.data.network.models.settings.ApiSettingDeliveryCountry
import cx.amber.gemporia.core.data.network.models.settings.ApiSettingLanguage

data class AmberResponseOptions (
    @SerializedName("language")
    val language: ApiSettingLanguage,

    @SerializedName("currencies")
    val currencies: List<ApiSettingCurrency>,

    @SerializedName("deliveryCountries")
    val deliveryCountries: List<ApiSettingDeliveryCountry>
)
