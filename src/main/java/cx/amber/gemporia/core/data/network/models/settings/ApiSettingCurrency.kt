/*
 * Gson fills this class from the currency entry of a settings response, and toDbSettingCurrency
 * copies the five values into the Room SettingCurrency entity for local storage.
 */
package cx.amber.gemporia.core.data.network.models.settings

import com.google.gson.annotations.SerializedName
import cx.amber.gemporia.core.data.room.settings.SettingCurrency

data class ApiSettingCurrency(
    @SerializedName("unCode")
    val isoCode: String,
    @SerializedName("customerDisplaySymbol")
    val displaySymbol: String,
    @SerializedName("alphaCode")
    val alphaCode: String,
    @SerializedName("id")
    val id: Int,
    @SerializedName("currencyCulture")
    val culture: String
) {
    // Room database object
    fun toDbSettingCurrency(): SettingCurrency {
        // Arguments are positional, so their order must match the SettingCurrency constructor; the
        // value read from key unCode goes in as isoCode.
        return SettingCurrency(
            isoCode,
            displaySymbol,
            alphaCode,
            id,
            culture
        )
    }
}
