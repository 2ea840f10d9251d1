/*
 * Holds one jewellery collection item whose fields map to JSON keys via Gson's SerializedName. It
 * can render its purchase date for display and can be passed between Android components as a
 * Parcelable. writeToParcel and the nested Creator must handle all sixteen fields in the same
 * order and with the same types, with booleans stored as the ints 1 or 0.
 */
package cx.amber.gemporia.core.data.room.mycollection.entities

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.text.format.DateFormat

import com.google.gson.annotations.SerializedName

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

data class MyCollectionItemSmall(
    @SerializedName("myJewelleryID") val myJewelleryId: Long,
    @SerializedName("title") val title: String,
    @SerializedName("imageURL") val imageUrl: String,
    @SerializedName("purchaseDateUTC") val purchaseDateUtc: String,
    @SerializedName("removed") val isRemoved: Boolean,
    @SerializedName("previousCustomerName") val previousCustomerName: String,
    @SerializedName("nextCustomerName") val nextCustomerName: String,
    @SerializedName("sharedWithMeUTCDate") val sharedWithMeUtcDate: String,
    @SerializedName("sharedByMeUTCDate") val sharedByMeUtcDate: String,
    @SerializedName("myJewelleryGUID") val myJewelleryGuid: String,
    @SerializedName("isHidden") var isHidden: Boolean,
    @SerializedName("lookupToken") val lookupToken: String,
    @SerializedName("orderID") val orderId: Int,
    @SerializedName("shareByMePendingToken") var shareByMePendingToken: String?,
    @SerializedName("isOwnedByCustomer") val isOwnedByCustomer: Boolean,
    val rowId: Long = 0
) : Parcelable {

    fun getPrettyDatePurchased(context: Context): String {

        // The pattern has no zone, so the text is read in the device's default time zone. Trailing
        // text after the seconds, such as ".123Z", is ignored. Input that cannot be parsed from
        // its start throws ParseException instead of returning null.
        val purchaseDateUTCLocalDate: Date? = SimpleDateFormat(
            "yyyy-MM-dd'T'HH:mm:ss",
            Locale.ENGLISH
        ).parse(purchaseDateUtc)
        val shortenedDate = purchaseDateUTCLocalDate?.let {
            // Formats with the user's short date style, so 2021-03-05T14:30:00 may show as
            // 05/03/2021 or 3/5/2021.
            DateFormat.getDateFormat(
                context
            ).format(
                it
            )
        }

        return shortenedDate ?: ""
    }

    fun isItemAGift(): Boolean {
        return sharedWithMeUtcDate.isEmpty() || sharedWithMeUtcDate != "0001-01-01T00:00:00"
    }

    /**
     * The write order here is the contract that createFromParcel reads back field by field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(myJewelleryId)
        parcel.writeString(title)
        parcel.writeString(imageUrl)
        parcel.writeString(purchaseDateUtc)
        parcel.writeInt(if (isRemoved) 1 else 0)
        parcel.writeString(previousCustomerName)
        parcel.writeString(nextCustomerName)
        parcel.writeString(sharedWithMeUtcDate)
        parcel.writeString(sharedByMeUtcDate)
        parcel.writeString(myJewelleryGuid)
        parcel.writeInt(if (isHidden) 1 else 0)
        parcel.writeString(lookupToken)
        parcel.writeInt(orderId)
        // This is the only field that may be null, and writeString accepts null.
        parcel.writeString(shareByMePendingToken)
        parcel.writeInt(if (isOwnedByCustomer) 1 else 0)
        parcel.writeLong(rowId)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<MyCollectionItemSmall> {
        override fun createFromParcel(parcel: Parcel): MyCollectionItemSmall {
            // Each !! throws if the matching string was written as null.
            return MyCollectionItemSmall(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<MyCollectionItemSmall?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android looks for a
         * Parcelable's creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<MyCollectionItemSmall> = Creator()
    }

}
