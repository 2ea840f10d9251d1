/*
 * Holds one gemstone story record that Room stores as a table row, Gson fills from JSON keys named
 * in SerializedName, and Android passes between components as a Parcelable. writeToParcel and
 * Creator.createFromParcel share one fixed field order, so a field added to one must be added at
 * the same position in the other. getCreatedPretty turns the created timestamp into a short date
 * for display.
 */
package cx.amber.gemporia.core.data.room.cynozo.entities

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.text.format.DateFormat

import androidx.room.Entity
import androidx.room.PrimaryKey

import com.google.gson.annotations.SerializedName

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * rowId defaults to 0 so Room assigns a fresh key on insert, while rows loaded or unparcelled keep
 * their stored key.
 */
@Entity
data class MyGemstoneStory(

    @SerializedName("topicID")
    val topicID: Int,

    @SerializedName("topic")
    val topic: String,

    @SerializedName("assetId")
    var assetID: Int?,

    @SerializedName("fileName")
    var filename: String,

    @SerializedName("created")
    val created: String,

    @SerializedName("streamUrl")
    var streamURL: String,

    @SerializedName("title")
    val reviewTitle: String,

    @SerializedName("thumbnail")
    var thumbnailFilename: String,

    @SerializedName("isRemoved")
    var isRemoved: Boolean,

    @SerializedName("myJewelleryId")
    val myJewelleryID: Long,

    @PrimaryKey(autoGenerate = true)
    val rowId: Long = 0

) : Parcelable {

    fun getCreatedPretty(context: Context): String {
        // The pattern is picked by length: 19 characters is exactly a date, a 'T' and hh:mm:ss (10
        // + 1 + 8), so that length uses the pattern without a fraction and any other length uses
        // the pattern with a fractional-second part.
        val simpleDateFormat = SimpleDateFormat(
            if (created.length == 19) "yyyy-MM-dd'T'HH:mm:ss" else "yyyy-MM-dd'T'HH:mm:ss.S",
            Locale.ENGLISH
        )

        // A string that fits neither pattern makes parse throw ParseException, so the empty-string
        // return below only covers a null result.
        val d = simpleDateFormat.parse(created)

        if (d != null) {
            // getDateFormat follows the device's locale and date settings and drops the time of
            // day.
            var f = DateFormat.getDateFormat(context)
            return f.format(d)
        }

        return ""
    }

    override fun describeContents(): Int {
        // 0 tells Android the parcel carries no file descriptors.
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(topicID)
        parcel.writeString(topic)
        // A null asset id is written as a single 0 marker, otherwise 1 followed by the value
        val assetID = assetID
        if (assetID == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(assetID)
        }
        parcel.writeString(filename)
        parcel.writeString(created)
        parcel.writeString(streamURL)
        parcel.writeString(reviewTitle)
        parcel.writeString(thumbnailFilename)
        // The Boolean goes out as 1 or 0, and createFromParcel reads any non-zero value back as
        // true.
        parcel.writeInt(if (isRemoved) 1 else 0)
        parcel.writeLong(myJewelleryID)
        parcel.writeLong(rowId)
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; a mismatch would shift every
     * later read onto the wrong value.
     */
    class Creator : Parcelable.Creator<MyGemstoneStory> {
        override fun createFromParcel(parcel: Parcel): MyGemstoneStory {

            val topicID = parcel.readInt()
            // The non-null assertions hold because writeToParcel only writes non-null strings for
            // these fields.
            val topic = parcel.readString()!!
            // The marker is read first, and the value is read only when the marker is non-zero,
            // mirroring the 0 or 1-plus-value layout.
            val assetIdSafe = if (parcel.readInt() == 0) null else parcel.readInt()
            val filename = parcel.readString()!!
            val created = parcel.readString()!!
            val streamUrl = parcel.readString()!!
            val reviewTitle = parcel.readString()!!
            val thumbnail = parcel.readString()!!
            val isRemoved = parcel.readInt() != 0
            val myJewelleryId = parcel.readLong()
            // Restoring rowId keeps the unparcelled copy tied to its existing database row.
            val rowId = parcel.readLong()

            val item =
                MyGemstoneStory(
                    topicID,
                    topic,
                    assetIdSafe,
                    filename,
                    created,
                    streamUrl,
                    reviewTitle,
                    thumbnail,
                    isRemoved,
                    myJewelleryId,
                    rowId
                )

            return item
        }

        override fun newArray(size: Int): Array<MyGemstoneStory?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android's Parcelable lookup
         * expects to find it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<MyGemstoneStory> = Creator()
    }

}
