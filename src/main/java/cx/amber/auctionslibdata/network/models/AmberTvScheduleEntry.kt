/*
 * Holds one broadcast slot that Gson fills from the annotated JSON keys. It turns the slot's UTC
 * start string into a short hour label, which needs a Context for the 12- or 24-hour setting.
 */
package cx.amber.auctionslibdata.network.models

import android.content.Context

import com.google.gson.annotations.SerializedName

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

data class AmberTvScheduleEntry (
    @SerializedName("channelId")                val channelId:              Int,
    @SerializedName("scheduledForDT")           val dateTime:               String,
    @SerializedName("presenter")                val presenter:              String?,
    @SerializedName("presenterId")              val presenterId:            Int?,
    @SerializedName("presenterLargeImage")      val presenterLargeImage:    String?,
    @SerializedName("presenterSmallImage")      val presenterSmallImage:    String?,
    @SerializedName("presenterPageFullURL")     val presnterPageFullUrl:    String,
    @SerializedName("title")                    val title:                  String?,
    @SerializedName("guestPresenterId")         val guestPresenterId:       Int?,
    @SerializedName("guestPresenterPageUrl")    val guestPresenterPageUrl:  String?,
    @SerializedName("onAir")                    val onAir:                  Boolean,
    @SerializedName("channelOrder")             val channelOrder:           Int,
) {
    /**
     * Parses the start string as UTC and moves it into the device's default zone through Calendar.
     * Only the hour of day is compared with the current hour.
     */
    fun getDisplayTime(context: Context): String {
        // The pattern has no zone or fraction part, and a string whose start does not match makes
        // parse throw ParseException out of this method.
        val utcFormat   = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
        utcFormat.timeZone = TimeZone.getTimeZone("UTC")
        val utcPerf = utcFormat.parse(dateTime)
        utcPerf?.run {
            val cal = Calendar.getInstance()
            cal.time = this
            val calCurrent = Calendar.getInstance()
            if (calCurrent.get(Calendar.HOUR_OF_DAY) == cal.get(Calendar.HOUR_OF_DAY)) {
                return "Now"
            } else {
                // Minutes are printed as a literal 00, so a slot at 13:30 UTC in a UTC+1 zone
                // shows 14:00 or 2:00PM.
                val timeFormat = SimpleDateFormat(if (android.text.format.DateFormat.is24HourFormat(context)) "HH:00" else "h:00a", Locale.getDefault())
                return timeFormat.format(this)
            }
        } ?: run {
            return ""
        }
    }
}
