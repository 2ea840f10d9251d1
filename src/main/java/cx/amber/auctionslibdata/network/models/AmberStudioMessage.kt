package cx.amber.auctionslibdata.network.models

import android.content.Context
import android.text.format.DateFormat

import com.google.gson.annotations.SerializedName

import java.util.Date

/**
 * A chat message in the studio feed: who sent it, what they said, when, and whether the
 * viewer sent it.
 */
data class AmberStudioMessage(
    @SerializedName("name")         val name:                   String,
    @SerializedName("location")     val location:               String,
    @SerializedName("message")      val message:                String,
    @SerializedName("messageTypeDescription") val messageTypeDescription: String,
    @SerializedName("messageId")    val messageId:              Int,
    val isSentByUser: Boolean = false,
    val date: Date? = null,
) {
    /**
     * Formats only the time of day, in the device's 12- or 24-hour style; returns an empty string
     * when no date is set.
     */
    fun getDisplayTimestamp(context: Context): String {
        date?.let {
            return DateFormat.getTimeFormat(context).format(it)
        }
        return ""
    }
}
