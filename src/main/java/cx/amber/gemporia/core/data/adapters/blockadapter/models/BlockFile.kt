/*
 * Wraps a single file url that can be sent through a Parcel as one string, written and read in the
 * same position.
 */
package cx.amber.gemporia.core.data.adapters.blockadapter.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class BlockFile(
    @SerializedName("url")
    val url: String
) : Parcelable {

    /**
     * Reads back the one string that writeToParcel wrote. The non-null assertion matches url being
     * non-nullable.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
    }

    override fun toString(): String {
        return "BlockFile(url=$url)"
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BlockFile> {
            override fun createFromParcel(parcel: Parcel): BlockFile = BlockFile(parcel)
            override fun newArray(size: Int): Array<BlockFile?> = arrayOfNulls(size)
        }
    }
}
