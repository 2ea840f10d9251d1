/*
 * Holds one product variation option, read by Gson from the JSON keys shown, and lets it be passed
 * between Android components as a Parcelable. writeToParcel writes the fields in declaration
 * order, and Creator.createFromParcel reads them back in that same order, so the two lists must
 * always change together.
 */
package cx.amber.gemporia.core.data.network.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class AmberProductVariation (
    @SerializedName("auctionId")
    var auctionId: Int,

    @SerializedName("masterProductDetailId")
    val masterProductDetailId: Int,

    @SerializedName("productDetailId")
    val productDetailId: Int,

    @SerializedName("variationTypeId")
    val variationTypeId: Int,

    @SerializedName("variationOptionId")
    val variationOptionId: Int,

    @SerializedName("variationType")
    val variationType: String,

    @SerializedName("name")
    val name: String,

    @SerializedName("sortOrder")
    val sortOrder: Int,

    @SerializedName("isPreferredRingSize")
    val isPreferredRingSize: Boolean,

    @SerializedName("isEngravable")
    val isEngravable: Boolean,

    @SerializedName("isColourVariation")
    val isColourVariation: Boolean,

    @SerializedName("colourFilename")
    val colourFilename: String?

) : Parcelable {

    /**
     * The encoding is positional and writes no tags, so reordering, adding or removing a write
     * without the matching read shifts every later field.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(auctionId)
        out.writeInt(masterProductDetailId)
        out.writeInt(productDetailId)
        out.writeInt(variationTypeId)
        out.writeInt(variationOptionId)
        out.writeString(variationType)
        out.writeString(name)
        out.writeInt(sortOrder)
        // Booleans are written as the ints 1 or 0, and the reader treats any nonzero value as
        // true.
        out.writeInt(if (isPreferredRingSize) 1 else 0)
        out.writeInt(if (isEngravable) 1 else 0)
        out.writeInt(if (isColourVariation) 1 else 0)
        out.writeString(colourFilename)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<AmberProductVariation> {
        override fun createFromParcel(parcel: Parcel): AmberProductVariation {
            // Arguments follow the constructor order, which matches the write order; the two
            // non-null strings use !!, so a parcel holding null there throws NullPointerException.
            return AmberProductVariation(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<AmberProductVariation?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is the form the Android Parcelable
         * mechanism looks up by reflection.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<AmberProductVariation> = Creator()
    }
}
