/*
 * Holds a timestamped list of content blocks that Gson reads from JSON and that can pass through
 * an Android Parcel. The parcel layout is the time, then the block count, then each block in
 * order.
 */
package cx.amber.gemporia.core.data.adapters.blockadapter

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import cx.amber.gemporia.core.data.adapters.blockadapter.models.Block

@Keep
data class JsonBlock(
    @SerializedName("time")     val time: Long,
    @SerializedName("blocks") val blocks: List<Block>
):Parcelable {
    /**
     * Reads fields in the same order that writeToParcel writes them, and a count of 0 gives an
     * empty list.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        List(parcel.readInt()) { Block.CREATOR.createFromParcel(parcel) }) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(time)
        // Two blocks, for example, are written as the long, then 2, then block, block.
        parcel.writeInt(blocks.size)
        for (block in blocks) {
            block.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<JsonBlock> {
            override fun createFromParcel(parcel: Parcel): JsonBlock {
                return JsonBlock(parcel)
            }

            override fun newArray(size: Int): Array<JsonBlock?> {
                return arrayOfNulls(size)
            }
        }
    }
}
