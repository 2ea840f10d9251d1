/*
 * Request body carrying only a password, sent under the JSON name "password".
 */
package cx.amber.auth.data.network.models

import com.google.gson.annotations.SerializedName

data class ApiRequestPasswordCheck(
    @SerializedName("password") val password: String,
)
