/*
 * Gson request body that sets the isHidden flag of the authentication card for the item named by
 * itemGuid.
 */
package cx.amber.mycollection2.data.api.models

import com.google.gson.annotations.SerializedName

data class ApiRequestChangeHiddenStatusForAuthCard(
    @SerializedName("itemGuid")
    val itemGuid: String,
    @SerializedName("isHidden")
    val isHidden: Boolean
)
