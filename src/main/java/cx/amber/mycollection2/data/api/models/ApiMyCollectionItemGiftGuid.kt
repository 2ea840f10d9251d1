/*
 * Gson model holding only an item's guid, serialised under the JSON key "itemGuid".
 */
package cx.amber.mycollection2.data.api.models

import com.google.gson.annotations.SerializedName

data class ApiMyCollectionItemGiftGuid(
    @SerializedName("itemGuid")
    val itemGuid: String
)
