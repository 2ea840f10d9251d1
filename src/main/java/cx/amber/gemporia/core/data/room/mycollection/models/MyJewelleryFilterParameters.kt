/*
 * Holds the filter, sort and search settings for a jewellery collection list, and can be passed
 * between Android components as a Parcelable. writeToParcel and Creator.createFromParcel must
 * handle the eleven fields in the same order, or values land in the wrong fields.
 */
package cx.amber.gemporia.core.data.room.mycollection.models

import android.os.Parcel
import android.os.Parcelable

import cx.amber.gemporia.core.data.room.mycollection.MyJewelleryUser

class MyJewelleryFilterParameters(
    var jewelleryType: String?,
    var anyGemstone: String?,
    var leadGemstone: String?,
    var collection: String?,
    var metal: String?,
    var origin: String?,
    var sortByDirection: String,
    var showHidden: Boolean,
    var includeAccentStones: Boolean,
    var includeUnowned: Boolean,
    var query: String
) : Parcelable {

    /**
     * The no-argument form means no filters, descending sort, accent stones and unowned items
     * excluded, and an empty query. showHidden copies MyJewelleryUser.showHiddenAuthCards at
     * construction and does not follow later changes.
     */
    constructor() : this(
        null,
        null,
        null,
        null,
        null,
        null,
        "DESC",
        MyJewelleryUser.showHiddenAuthCards,
        false,
        false,
        ""
    )

    override fun toString(): String {
        return "jewelleryType = $jewelleryType, anyGemstone = $anyGemstone, leadGemstone = $leadGemstone, collection = $collection, metal = $metal, origin = $origin, sortByDirection = $sortByDirection, showHidden = $showHidden, includeAccentStones = $includeAccentStones, query = $query"
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Nullable strings are written as they are; each Boolean becomes an Int, because the write and
     * read calls used here take no Boolean.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(jewelleryType)
        dest.writeString(anyGemstone)
        dest.writeString(leadGemstone)
        dest.writeString(collection)
        dest.writeString(metal)
        dest.writeString(origin)
        dest.writeString(sortByDirection)
        // For example, true is written as 1 and false as 0; the reader treats any nonzero value as
        // true.
        dest.writeInt(if (showHidden) 1 else 0)
        dest.writeInt(if (includeAccentStones) 1 else 0)
        dest.writeInt(if (includeUnowned) 1 else 0)
        dest.writeString(query)
    }

    class Creator : Parcelable.Creator<MyJewelleryFilterParameters> {
        override fun createFromParcel(parcel: Parcel): MyJewelleryFilterParameters {
            // The !! on sortByDirection and query holds because writeToParcel writes them from
            // non-null properties.
            return MyJewelleryFilterParameters(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<MyJewelleryFilterParameters?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MyJewelleryFilterParameters> = Creator()
    }
}
