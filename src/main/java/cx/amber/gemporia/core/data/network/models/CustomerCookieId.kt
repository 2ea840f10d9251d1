/*
 * Gson maps the customerCookieId JSON key to this single string field.
 */
package cx.amber.gemporia.core.data.network.models

import com.google.gson.annotations.SerializedName

data class CustomerCookieId(
    @SerializedName("customerCookieId")
    val customerCookieId: String
)
