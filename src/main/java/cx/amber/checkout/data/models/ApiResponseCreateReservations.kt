/*
 * Gson-parsed response giving, for a basket, how many units were reserved compared with how many
 * were expected.
 */
package cx.amber.checkout.data.models

import com.google.gson.annotations.SerializedName

data class ApiResponseCreateReservations(
    @SerializedName("basketId") val basketId: Int,
    @SerializedName("reservationQuantity") val reservationQuantity: Int,
    @SerializedName("expectedQuantity") val expectedQuantity: Int
)
