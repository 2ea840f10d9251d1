/*
 * Describes one gemstone of a jewellery item as a flat record whose fields are tied to JSON keys
 * through Gson's SerializedName, so Gson can read it from or write it to JSON. Every gemstone
 * attribute, including numeric-looking ones such as carats, coordinates and zoom level, is held as
 * a string, and isLeadGemstone is the only Boolean.
 */
package cx.amber.gemporia.core.data.room.mycollection.entities

import com.google.gson.annotations.SerializedName

/**
 * myJewelleryId is the only var, so it can be reassigned after construction. When a caller omits
 * them, jewelleryGemId defaults to an empty string and rowId to 0. rowId has no SerializedName, so
 * Gson uses its property name as the JSON key. Because this is a data class, equality compares all
 * constructor properties, rowId included.
 */
data class MyCollectionGemstone(
        @SerializedName("myJewelleryID") var myJewelleryId: Long,
        @SerializedName("jewelleryGemID") val jewelleryGemId: String = "",
        @SerializedName("gemstone") val gemstone: String,
        @SerializedName("gemstoneType") val gemstoneType: String,
        @SerializedName("gemstoneVariation") val gemstoneVariation: String,
        @SerializedName("size") val size: String,
        @SerializedName("origin") val origin: String,
        @SerializedName("quantity") val quantity: String,
        @SerializedName("carats") val carats: String,
        @SerializedName("shape") val shape: String,
        @SerializedName("cut") val cut: String,
        @SerializedName("cutGrade") val cutGrade: String,
        @SerializedName("family") val family: String,
        @SerializedName("setting") val setting: String,
        @SerializedName("grade") val grade: String,
        @SerializedName("hardness") val hardness: String,
        @SerializedName("diamondColour") val diamondColour: String,
        @SerializedName("specificGravity") val specificGravity: String,
        @SerializedName("crystalGroup") val crystalGroup: String,
        @SerializedName("refractiveIndex") val refractiveIndex: String,
        @SerializedName("criticalAngle") val criticalAngle: String,
        @SerializedName("cuttingAngle") val cuttingAngle: String,
        @SerializedName("giaClarity") val giaClarity: String,
        @SerializedName("care") val care: String,
        @SerializedName("chemicalComposition") val chemicalComposition: String,
        @SerializedName("originLongitude") val originLongitude: String,
        @SerializedName("originLatitude") val originLatitude: String,
        @SerializedName("originZoomLevel") val originZoomLevel: String,
        @SerializedName("originIsoAlpha3") val originIsoAlpha3: String,
        @SerializedName("clarity") val clarity: String,
        @SerializedName("treatment") val treatment: String,
        @SerializedName("gemstoneText") val gemstoneText: String,
        @SerializedName("isLeadGemstone") val isLeadGemstone: Boolean,
        val rowId: Long = 0

)
