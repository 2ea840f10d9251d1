/*
 * Describes one language option that Gson reads from JSON and that is passed between components as
 * a Parcelable. The JSON key "language" fills the name property, and the write and read sides
 * share a five-field order.
 */
package cx.amber.gemporia.core.data.room.settings

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class SettingLanguage(
    @SerializedName("culture") val culture: String,
    @SerializedName("language") val name: String,
    @SerializedName("id") val id: String,
    var displayOrder: Int = 0,
    val rowId: Long = 0
) : Parcelable {

    /**
     * The order must match createFromParcel; id is a String here, unlike the Int ids of the other
     * settings.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(culture)
        parcel.writeString(name)
        parcel.writeString(id)
        parcel.writeInt(displayOrder)
        parcel.writeLong(rowId)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<SettingLanguage> {
        /**
         * Any null string read back throws at !!.
         */
        override fun createFromParcel(parcel: Parcel): SettingLanguage {
            return SettingLanguage(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<SettingLanguage?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SettingLanguage> = Creator()
    }
}
