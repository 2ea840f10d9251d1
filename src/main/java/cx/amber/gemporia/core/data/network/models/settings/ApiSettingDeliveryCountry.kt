/*
 * Holds a delivery country read by Gson from a settings response, keyed by countryId, with an
 * enabled flag, and converts it into the Room SettingDeliveryCountry entity.
 */
package cx.amber.gemporia.core.data.network.models.settings

import com.google.gson.annotations.SerializedName
import cx.amber.gemporia.core.data.room.settings.SettingDeliveryCountry

data class ApiSettingDeliveryCountry(
    @SerializedName("countryName")
    val name: String,
    @SerializedName("countryId")
    val id: Int,
    @SerializedName("enabled")
    val isEnabled: Boolean
) {
    // Converting to Room entity
    fun toDbSettingDeliveryCountry(): SettingDeliveryCountry {
        // The values are passed by position in the order name, id, isEnabled.
        return SettingDeliveryCountry(
            name,
            id,
            isEnabled
        )
    }
}
