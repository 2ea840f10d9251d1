/*
 * Describes one delivery country and flattens it to a Parcel. The write and read sides share a
 * five-field order, and any new field must follow that order in both places.
 */
package cx.amber.gemporia.core.data.room.settings

import android.os.Parcel
import android.os.Parcelable

data class SettingDeliveryCountry(
	val name: String,
	val id: Int,
	val isEnabled: Boolean,
	var displayOrder: Int = 0,
    val rowId: Long = 0
) : Parcelable {

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(name)
		parcel.writeInt(id)
		// The flag is stored as an int of 1 or 0, and the reader treats any nonzero value as
		// enabled.
		parcel.writeInt(if(isEnabled) 1 else 0)
		parcel.writeInt(displayOrder)
		parcel.writeLong(rowId)
	}

	override fun describeContents(): Int = 0

	class Creator : Parcelable.Creator<SettingDeliveryCountry> {
		/**
		 * A null name in the parcel throws at !!.
		 */
		override fun createFromParcel(parcel: Parcel): SettingDeliveryCountry = SettingDeliveryCountry(
            parcel.readString()!!,                       // country name
            parcel.readInt(),                            // id
            parcel.readInt() != 0,                       // is enabled
            parcel.readInt(),                            // display order
            parcel.readLong()                            // rowId
        )

		override fun newArray(size: Int): Array<SettingDeliveryCountry?> = arrayOfNulls(size)
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<SettingDeliveryCountry> = Creator()
	}
}
