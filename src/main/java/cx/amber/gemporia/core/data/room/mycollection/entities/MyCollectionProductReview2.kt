/*
 * Holds one product review record that Room stores as a table row, with Gson mapping JSON keys
 * through SerializedName. topicId falls back to 9 and rowId to 0 when a Kotlin caller omits them.
 * A rowId of 0 lets Room generate the key on insert.
 */
package cx.amber.gemporia.core.data.room.mycollection.entities

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

@Entity
data class MyCollectionProductReview2(

    @SerializedName("topic")
    val topic: String?,

    @SerializedName("assetId")
    var assetId: Int?,

    @SerializedName("fileName")
    var filename: String?,

    @SerializedName("created")
    val created: String,

    @SerializedName("streamUrl")
    var streamUrl: String,

    @SerializedName("title")
    val reviewTitle: String,

    @SerializedName("thumbnail")
    var thumbnail: String,

    @SerializedName("isRemoved")
    var isRemoved: Boolean,

    @SerializedName("myJewelleryId")
    val myJewelleryId: Long?,

    @SerializedName("topicId")
    val topicId: Int = 9,

    @PrimaryKey(autoGenerate = true)
    var rowId: Long = 0
)
