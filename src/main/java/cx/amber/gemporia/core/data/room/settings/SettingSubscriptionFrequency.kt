/*
 * Gson maps the subscriptionFrequencyID and subscriptionFrequencyName JSON keys onto this id and
 * name pair.
 */
package cx.amber.gemporia.core.data.room.settings

import com.google.gson.annotations.SerializedName

data class SettingSubscriptionFrequency(
    @SerializedName("subscriptionFrequencyID") val frequencyTypeId: Int,
    @SerializedName("subscriptionFrequencyName") val frequencyTypeName: String,
)
