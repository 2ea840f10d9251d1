/*
 * Carries one alignment string, read from JSON under "alignment" and written to a Parcel as a
 * single string.
 */
package cx.amber.gemporia.core.data.adapters.blockadapter.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AnyTuneName(
    @SerializedName("alignment") val alignment: String
):Parcelable {
    /**
     * The !! throws if the parcel holds a null string at this position.
     */
    constructor(parcel: Parcel) : this(parcel.readString()!!) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(alignment)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<AnyTuneName> {
            override fun createFromParcel(parcel: Parcel): AnyTuneName {
                return AnyTuneName(parcel)
            }

            override fun newArray(size: Int): Array<AnyTuneName?> {
                return arrayOfNulls(size)
            }
        }
        /**
         * These are named alignment values, and nothing here checks alignment against them.
         */
        const val RIGHT="right"
        const val LEFT="left"
        const val CENTER="center"
    }
}
