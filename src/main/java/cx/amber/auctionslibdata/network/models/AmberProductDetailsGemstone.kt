/*
 * Holds one gemstone entry of a product-details response as Gson reads it from JSON, with each
 * property bound to its key through @SerializedName rather than its Kotlin name. Every field
 * except quantity is kept as text, so measures such as carats, hardness or specific gravity reach
 * callers as strings, not numbers.
 */
package cx.amber.auctionslibdata.network.models

import com.google.gson.annotations.SerializedName

/**
 * Two properties differ from their JSON keys: gemstoneVariation reads "gemstoneVariationName" and
 * birthstoneMonth reads "birthStoneMonth". A property can be renamed without changing the JSON
 * format only while its annotation keeps the original key.
 */
data class AmberProductDetailsGemstone(
    @SerializedName("gemstone") val gemstone: String,
    @SerializedName("gemstoneName") val gemstoneName: String,
    @SerializedName("gemstoneVariationName") val gemstoneVariation: String,
    @SerializedName("extendedText") val extendedText: String,
    @SerializedName("quantity") val quantity: Int,
    @SerializedName("carats") val carats: String,
    @SerializedName("size") val size: String,
    @SerializedName("grade") val grade: String,
    @SerializedName("diamondColour") val diamondColour: String,
    @SerializedName("origin") val origin: String,
    @SerializedName("cut") val cut: String,
    @SerializedName("cutGrade") val cutGrade: String,
    @SerializedName("clarity") val clarity: String,
    @SerializedName("setting") val setting: String,
    @SerializedName("shape") val shape: String,
    @SerializedName("colour") val colour: String,
    @SerializedName("treatment") val treatment: String,
    @SerializedName("treatmentDescription") val treatmentDescription: String,
    @SerializedName("family") val family: String,
    @SerializedName("hardness") val hardness: String,
    @SerializedName("birthStoneMonth") val birthstoneMonth: String,
    @SerializedName("specificGravity") val specificGravity: String,
    @SerializedName("refractiveIndex") val refractiveIndex: String,
    @SerializedName("crystalGroup") val crystalGroup: String,
    @SerializedName("opticalProperties") val opticalProperties: String,
    @SerializedName("chemicalComposition") val chemicalComposition: String,
    @SerializedName("care") val care: String,
    @SerializedName("cleaningAdvice") val cleaningAdvice: String
)
