/*
 * Request body carrying the chosen language, currency and delivery country IDs; manufacturer,
 * model and os default from android.os.Build, so os reads Android_33 on API level 33.
 */
package cx.amber.gemporia.core.data.network.models

import android.os.Build

import com.google.gson.annotations.SerializedName

data class ApiRequestRegisterDeviceDetails(
    @SerializedName("languageId")
    val languageId: Int,

    @SerializedName("currencyId")
    val currencyId: Int,

    @SerializedName("deliveryCountryId")
    val deliveryCountryId: Int,

    @SerializedName("manufacturer")
    val manufacturer: String = Build.MANUFACTURER,

    @SerializedName("model")
    val model: String = Build.MODEL,

    @SerializedName("os")
    val os: String = "Android_" + Build.VERSION.SDK_INT
)
