/*
 * A list entry with text and nested child entries, sent through a Parcel recursively. It writes
 * content, then the child count, then each child using this same method.
 */
package cx.amber.gemporia.core.data.adapters.blockadapter.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class BlockItem(
    @SerializedName("content")
    val content: String,
    @SerializedName("items")
    val blockItems: List<BlockItem>
) : Parcelable {

    /**
     * Rebuilds the children by reading the count and calling the creator that many times,
     * mirroring writeToParcel. For example, an item with two leaf children writes content, 2, then
     * each child's content followed by 0.
     */
    constructor(parcel: Parcel): this(
        parcel.readString()!!,
        MutableList<BlockItem>(parcel.readInt()) { BlockItem.CREATOR.createFromParcel(parcel) }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(content)
        parcel.writeInt(blockItems.size)
        blockItems.forEach {it.writeToParcel(parcel, flags)}
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "BlockItem(content=$content, blockItems=$blockItems)"
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BlockItem> {
            override fun createFromParcel(parcel: Parcel): BlockItem = BlockItem(parcel)
            override fun newArray(size: Int): Array<BlockItem?> = arrayOfNulls(size)
        }
    }
}
