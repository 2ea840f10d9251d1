/*
 * Maps a product's detail-page data from JSON via Gson, including its gemstones, images and flags.
 * getProductImageUrls turns image filenames into CDN URLs of a chosen size. backupWebTextJson
 * builds a one-paragraph block document from the plain description, an alternative to webTextJson,
 * which may be null. isSubscriptionProduct checks the flag list for the subscription flag id
 * defined in AmberProductDetailsFlag.
 */
package cx.amber.auctionslibdata.network.models

import android.content.Context

import com.google.gson.annotations.SerializedName

import cx.amber.gemporia.core.data.adapters.blockadapter.JsonBlock
import cx.amber.gemporia.core.data.adapters.blockadapter.models.Block
import cx.amber.gemporia.core.data.adapters.blockadapter.models.BlockData

import uk.co.gemtv.R

data class AmberProductDetails (
        @SerializedName("productDetailId")              val productDetailId: Int,
        @SerializedName("productCode")                  val productCode: String,
        @SerializedName("description")                  val description: String,
        @SerializedName("webTextJSON")                  val webTextJson: JsonBlock?,
        @SerializedName("collection")                   val collection: String,
        @SerializedName("jewelleryType")                val jewelleryType: String,
        @SerializedName("manufacturedQuantity")         val manufacturedQty: Int,
        @SerializedName("metal")                        val metal: String,
        @SerializedName("metalWeight")                  val metalWeight: String,
        @SerializedName("dimension")                    val dimension: String,
        @SerializedName("totalCarats")                  val totalCarats: String,
        @SerializedName("totalGemstones")               val totalGemstones: Int,
        @SerializedName("website")                      val website: String,
        @SerializedName("addToBasketEvent")             val addToBasketEventId: Int,
        @SerializedName("addToBasketUrl")               val addToBasketUrl: String?,
        @SerializedName("gemstones")                    val gemstones: List<AmberProductDetailsGemstone>,
        @SerializedName("images")                       val images: List<AmberProductDetailsImage>,
        @SerializedName("flags")                        val flags: List<AmberProductDetailsFlag>
) {
    // Each URL is the cdn_images_products string, then size, "/", and the filename. ".jpg" is
    // added only when the filename has no dot anywhere. For example, size 700 and "ring" give
    // prefix + "700/ring.jpg", while "ring.png" stays unchanged. The result keeps the order of
    // images and is empty when images is empty.
    fun getProductImageUrls(context: Context, size: Int = 700): List<String> {

        return images.map {

            val filename = it.filename
            context.getString(R.string.cdn_images_products) + size + "/" + filename + if (filename.contains(".")) "" else ".jpg"
        }
    }

    // A new JsonBlock is built on every read. The block id is description.hashCode(), so equal
    // descriptions give equal ids.
    val backupWebTextJson: JsonBlock
        get() {
            return JsonBlock(5, mutableListOf(
                    Block(description.hashCode().toString(), "paragraph", BlockData("<p>$description</p>"))
            ))
        }

    val isSubscriptionProduct: Boolean
        get() {

        // True when any flag carries flagIdSubscription. An empty flag list gives false.
        return flags.map { it.flagId }.contains(AmberProductDetailsFlag.flagIdSubscription)
    }
}
