/*
 * Gson model for the result of a video upload: an integer asset id, a base stream URL and the
 * thumbnail filename.
 */
package cx.amber.mycollection2.data.api.models

import com.google.gson.annotations.SerializedName

data class MyCollectionItemVideoUploadResult(
    @SerializedName("assetId")
    val assetId: Int,
    @SerializedName("baseStreamUrl")
    val baseStreamUrl: String,
    @SerializedName("thumbnailFilename")
    val thumbnailFilename: String,
)
