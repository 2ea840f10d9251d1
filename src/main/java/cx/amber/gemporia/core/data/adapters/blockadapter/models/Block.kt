/*
 * Describes one content block with an id, a type, its data and optional tunes. Gson maps it from
 * JSON, and it is written to a Parcel in field order.
 */
package cx.amber.gemporia.core.data.adapters.blockadapter.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Block(
    @SerializedName("id")       val id: String,
    @SerializedName("type")     val type: String,
    @SerializedName("data")     val data: BlockData,
    @SerializedName("tunes")   val tunes: Tunes? = null
):Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        BlockData.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else Tunes.CREATOR.createFromParcel(parcel)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(type)
        // BlockData is written with no presence flag, so the reader always expects it.
        data.writeToParcel(parcel, flags)
        if (tunes == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            tunes!!.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Parcel lookups
     * expect, and JsonBlock reads blocks through it.
     */
    companion object CREATOR : Parcelable.Creator<Block> {
        override fun createFromParcel(parcel: Parcel): Block {
            return Block(parcel)
        }

        override fun newArray(size: Int): Array<Block?> {
            return arrayOfNulls(size)
        }
    }
}
