package cx.amber.auth.data.network.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ApiRequestRegisterExistingCustomer(
    @SerializedName("languageId") val languageId: Int,
    @SerializedName("currencyId") val currencyId: Int,
    @SerializedName("deliveryCountryId") val deliveryCountryId: Int,
    @SerializedName("manufacturer") val manufacturer: String,
    @SerializedName("model") val model: String,
    @SerializedName("os") val os: String,
    @SerializedName("password") val password: String,
    @SerializedName("emailAddress") val emailAddress: String,
    @SerializedName("orderId") val orderId: Long,
    @SerializedName("cardId") val cardId: String,
    @SerializedName("customerCookieId") val customerCookieId: String,
)
