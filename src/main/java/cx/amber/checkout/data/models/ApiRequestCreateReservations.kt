/*
 * Gson request body that sends reservation data as one XML string, with currency and language IDs.
 */
package cx.amber.checkout.data.models

import com.google.gson.annotations.SerializedName

data class ApiRequestCreateReservations(
    @SerializedName("currencyId") val currencyId: Int,
    @SerializedName("languageId") val languageId: Int,
    @SerializedName("reservationXml") val reservationXml: String
)
