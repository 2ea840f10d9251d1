package cx.amber.auth.data.network.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ApiRequestRegisterNewCustomer(
    @SerializedName("languageId") val languageId: Int,
    @SerializedName("currencyId") val currencyId: Int,
    @SerializedName("deliveryCountryId") val deliveryCountryId: Int,
    @SerializedName("manufacturer") val manufacturer: String,
    @SerializedName("model") val model: String,
    @SerializedName("os") val os: String,
    @SerializedName("title") val title: Int,
    @SerializedName("firstName") val firstName: String,
    @SerializedName("lastName") val lastName: String,
    @SerializedName("password") val password: String,
    @SerializedName("emailAddress") val emailAddress: String,
    @SerializedName("marketingXml") val marketingXml: String,
    @SerializedName("contactNumber") val contactNumber: String,
    @SerializedName("customerCookieId") val customerCookieId: String,
    @SerializedName("ip") val ipAddress: String = "",
)
