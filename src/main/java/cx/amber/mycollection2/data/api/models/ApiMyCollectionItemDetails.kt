package cx.amber.mycollection2.data.api.models

import com.google.gson.annotations.SerializedName

import cx.amber.gemporia.core.data.room.mycollection.entities.MyCollectionItemLarge
import cx.amber.gemporia.core.data.room.mycollection.entities.MyCollectionProductReview2

/**
 * Gson model of the data of GET MyCollection/ItemDetails: the details of one card with its
 * gemstones, attachments and gemstone story, under the keys of MyCollectionItemLarge.
 */
data class ApiMyCollectionItemDetails(
    @SerializedName("myJewelleryID") val myJewelleryId: Long,
    @SerializedName("sGLCert") val sGLCert: String,
    @SerializedName("metalWeight") val metalWeight: String,
    @SerializedName("totalGemQuantity") val totalGemQuantity: String,
    @SerializedName("totalCarats") val totalCarats: String,
    @SerializedName("dimension") val dimension: String,
    @SerializedName("limitedEdition") val limitedEdition: String,
    @SerializedName("hallmarked") val hallmarked: String,
    @SerializedName("productCode") val productCode: String,
    @SerializedName("variationOption") val variationOption: String,
    @SerializedName("leadGemstone") val leadGemstone: String,
    @SerializedName("jewelleryType") val jewelleryType: String,
    @SerializedName("collection") val collection: String,
    @SerializedName("metal") val metal: String,
    @SerializedName("origin") val origin: String,
    @SerializedName("myNotes") val myNotes: String?,
    @SerializedName("gemstones") val gemstones: List<ApiMyCollectionItemGemstone>,
    @SerializedName("attachments") val attachments: List<ApiMyCollectionItemAttachment>,
    @SerializedName("videoReview") val videoReview: MyCollectionProductReview2?
) {
    fun toMyCollectionItemLarge(): MyCollectionItemLarge = MyCollectionItemLarge(
        myJewelleryID = myJewelleryId,
        gemstones = ArrayList(gemstones.map { it.toMyCollectionGemstone(myJewelleryId) }),
        sGLCert = sGLCert,
        metalWeight = metalWeight,
        totalGemQuantity = totalGemQuantity,
        totalCarats = totalCarats,
        dimension = dimension,
        limitedEdition = limitedEdition,
        hallmarked = hallmarked,
        productCode = productCode,
        variationOption = variationOption,
        leadGemstone = leadGemstone,
        jewelleryType = jewelleryType,
        collection = collection,
        metal = metal,
        origin = origin,
        attachments = ArrayList(attachments.map { it.toMyCollectionAttachment() }),
        productReview = videoReview,
        myNotes = myNotes
    )
}
