/*
 * Gson maps one product that is invalid for a country; the JSON key "quantity" goes into qty, held
 * as a String.
 */
package cx.amber.checkout.data.models

import com.google.gson.annotations.SerializedName

data class ApiResponseInvalidProductForCountry(
    @SerializedName("productCode")
    val productCode: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("quantity")
    val qty: String
)
