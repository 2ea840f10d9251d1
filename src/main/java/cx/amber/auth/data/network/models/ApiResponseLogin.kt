package cx.amber.auth.data.network.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A signed-in customer; the callers read it by position. */
@Keep
data class ApiResponseLogin(
    @SerializedName("securityKey") val securityKey: String,
    @SerializedName("customerId") val customerId: Int,
    @SerializedName("emailAddress") val emailAddress: String?,
    @SerializedName("firstName") val firstName: String?,
    @SerializedName("lastName") val lastName: String?,
    @SerializedName("canAccessDevMenu") val canAccessDevMenu: Boolean,
)
