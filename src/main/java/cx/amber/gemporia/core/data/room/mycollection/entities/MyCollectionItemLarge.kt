/*
 * Holds the detailed record of one item in a jewellery collection, filled from JSON through Gson's
 * SerializedName keys. The primary constructor takes every field. The secondary constructor takes
 * only the scalar fields and starts the gemstone and attachment lists empty, with no review. Only
 * myNotes can be changed after construction.
 */
package cx.amber.gemporia.core.data.room.mycollection.entities

import com.google.gson.annotations.SerializedName

/**
 * The review object is read from the JSON key "videoReview", not "productReview". rowId has no
 * annotation, so Gson matches it by its own name. The equality and hashCode that the data class
 * generates include rowId and the list contents, so two items with the same myJewelleryID but
 * different rowId are not equal.
 */
data class MyCollectionItemLarge(
    @SerializedName("myJewelleryID") val myJewelleryID: Long,
    @SerializedName("gemstones") val gemstones: ArrayList<MyCollectionGemstone> = ArrayList(),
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
    @SerializedName("attachments") val attachments: ArrayList<MyCollectionAttachment> = ArrayList(),
    @SerializedName("videoReview") val productReview: MyCollectionProductReview2? = null,
    @SerializedName("myNotes") var myNotes: String?,
    val rowId: Long = 0
) {
    /**
     * Gives each instance its own new ArrayList for gemstones and attachments, so later additions
     * to one item never show up in another.
     */
    constructor(
        myJewelleryID: Long,
        sGLCert: String,
        metalWeight: String,
        totalGemQuantity: String,
        totalCarats: String,
        dimension: String,
        limitedEdition: String,
        hallmarked: String,
        productCode: String,
        variationOption: String,
        leadGemstone: String,
        jewelleryType: String,
        collection: String,
        metal: String,
        origin: String,
        myNotes: String?,
        rowId: Long = 0
    ) : this(
        myJewelleryID = myJewelleryID,
        gemstones = ArrayList(),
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
        attachments = ArrayList(),
        productReview = null,
        myNotes = myNotes,
        rowId = rowId
    )
}
