/*
 * Gson model pairing a collection item id with its note text, whose JSON key "note" maps to the
 * property notes.
 */
package cx.amber.mycollection2.data.api.models

import com.google.gson.annotations.SerializedName

data class ApiMyCollectionItemNote(
    @SerializedName("myCollectionId")
    val myCollectionId: Long,
    @SerializedName("note")
    val notes: String
)
