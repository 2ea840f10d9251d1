/*
 * Holds one attachment of a My Collection item, which Gson maps by JSON key.
 */
package cx.amber.gemporia.core.data.room.mycollection.entities

import android.content.Context
import com.google.gson.annotations.SerializedName
import uk.co.gemtv.R

data class MyCollectionAttachment(
    @SerializedName("myJewelleryI")
    var myJewelleryId: Long,
    @SerializedName("localFilename")
    val localFilename: String,
    @SerializedName("globalFilename")
    val globalFilename: String,
    @SerializedName("guid")
    var guid: String,
    @SerializedName("isDeleted")
    var isDeleted: Boolean,
    @SerializedName("rowID")
 var rowId: Long = 0
) {
  /**
   * The image URL is the CDN prefix string resource with globalFilename appended directly, with no
   * separator inserted between them.
   */
  fun getAttachmentImageUrl(context: Context): String {
    return context.getString(R.string.cdn_images_my_collection_attachment) +
      globalFilename
  }
}
