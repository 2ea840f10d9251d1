/*
 * Wraps an AnyTuneName value and sends it through a Parcel with no data of its own.
 */
package cx.amber.gemporia.core.data.adapters.blockadapter.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Tunes(
    @SerializedName("anyTuneName")
    val anyTuneName: AnyTuneName
) : Parcelable {

    constructor(parcel: Parcel) : this(
        AnyTuneName.CREATOR.createFromParcel(parcel)
    )

    /**
     * Nothing precedes this write, so the parcel layout is exactly AnyTuneName's. The constructor
     * reads it back through AnyTuneName.CREATOR and relies on the two matching.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        anyTuneName.writeToParcel(parcel, flags)
    }

    override fun toString(): String {
        return "Tunes(anyTuneName=$anyTuneName)"
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Tunes> {
            override fun createFromParcel(parcel: Parcel): Tunes = Tunes(parcel)
            override fun newArray(size: Int): Array<Tunes?> = arrayOfNulls(size)
        }
    }
}
