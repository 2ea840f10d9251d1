/*
 * Describes one selectable currency and lets it be passed between Android components as a
 * Parcelable. writeToParcel and Creator.createFromParcel use the same seven-field order, and both
 * must keep it.
 */
package cx.amber.gemporia.core.data.room.settings

import android.os.Parcel
import android.os.Parcelable

data class SettingCurrency(
    val isoCode: String,
    val displaySymbol: String,
    val alphaCode: String,
    val id: Int,
    val culture: String,
    var displayOrder: Int = 0,
    val rowId: Long = 0
) : Parcelable {

    /**
     * Builds the label from the alpha code and symbol; for example, alphaCode GBP and
     * displaySymbol £ give "GBP (£)".
     */
    fun getDisplayName(): String = "$alphaCode ($displaySymbol)"

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(isoCode)
        parcel.writeString(displaySymbol)
        parcel.writeString(alphaCode)
        parcel.writeInt(id)
        parcel.writeString(culture)
        parcel.writeInt(displayOrder)
        parcel.writeLong(rowId)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<SettingCurrency> {
        /**
         * Reads the fields in the same order they were written; a null string in the parcel throws
         * at !!.
         */
        override fun createFromParcel(parcel: Parcel): SettingCurrency = SettingCurrency(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readLong()
        )

        override fun newArray(size: Int): Array<SettingCurrency?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SettingCurrency> = Creator()
    }
}
