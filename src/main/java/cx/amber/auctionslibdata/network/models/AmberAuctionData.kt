/*
 * Holds one auction listing, filled by Gson from the JSON keys named in the SerializedName
 * annotations, and turns some of its fields into display text. The time-left method parses the end
 * time and compares it with the device clock. The title and purchase methods build Android
 * spannables whose bold and enlarged ranges come from string offsets, with localized labels read
 * from the Resources the caller passes in. All properties are read-only, so these methods only
 * read state and can be called in any order.
 */
package cx.amber.auctionslibdata.network.models

import android.content.res.Resources
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import com.google.gson.annotations.SerializedName
import cx.amber.gemporia.core.data.network.models.AmberProductVariation
import java.text.SimpleDateFormat
import java.util.Locale
import uk.co.gemtv.R

data class AmberAuctionData(
        @field:SerializedName("isChannelLive")
        val isChannelLive: Boolean,
        @field:SerializedName("leadImageFileURL")
        val leadImageFileUrl: String?,
        @field:SerializedName("productCode")
        val prodCode: String?,
        @field:SerializedName("description")
        val description: String?,
        @field:SerializedName("displayQty")
        val qty: Int,
        @field:SerializedName("auctionId")
        val auctionId: Int,
        @field:SerializedName("soldOut")
        val isSoldOut: Boolean,
        @field:SerializedName("currentPriceValue")
        val price: Double?,
        @field:SerializedName("currentPriceString")
        val priceString: String?,
        @field:SerializedName("shouldShowErvStart")
        val shouldShowErvStart: Boolean,
        @field:SerializedName("ervPriceString")
        val ervPriceString: String?,
        @field:SerializedName("productDetailId")
        val productDetailId: String,
        @field:SerializedName("endTime")
        val endDate: String?,
        @field:SerializedName("splitPaymentAmount")
        val splitPayAmount: Double,
        @field:SerializedName("splitPaymentAmountString")
        val splitPayAmountString: String,
        @field:SerializedName("splitPayments")
        val splitPayCount: Int,
        @field:SerializedName("splitPaymentString")
        val splitPayString: String?,
        @field:SerializedName("isCrashPrice")
        val isCrashPrice: Boolean,
        @field:SerializedName("productVariations")
        val variations: List<AmberProductVariation>,
        @field:SerializedName("themeCode")
        val themeCode: String?,
        @field:SerializedName("slot")
        val slotPrefix: String,
        @field:SerializedName("channelId")
        val channelId: Int,
        @field:SerializedName("ended")
        val isEnded: Boolean,
        @field:SerializedName("addToBasketEvent")
        val addToBasketEventId: Int,
        @field:SerializedName("addToBasketURL")
        val addToBasketUrl: String,
        @field:SerializedName("addToBasketNavigateUrl")
        val addToBasketNavigateUrl: String,
        @field:SerializedName("subscriptionPriceValue")
        val subscriptionPriceValue: Double? = 66.99,
        @field:SerializedName("subscriptionPriceString")
        val subscriptionPriceString: String? = "£66.99",
        @field:SerializedName("subscriptionDiscountPCTValue")
        val subscriptionDiscountPctValue: Double? = 33.00,
        @field:SerializedName("subscriptionDiscountPCTString")
        val subscriptionDiscountPctString: String? = "33.0%",
        @field:SerializedName("subscription")
        val subscription: Boolean? = false) {

    // A null description gives an empty title, so the title methods never see null.
    fun getProdTitle(): String {
        return description ?: ""
    }

    fun getTimeLeft(): String {
        val locale = Locale.ENGLISH
        // The pattern has no zone field and no zone is set on the formatter, so the end time is
        // read in the device's default time zone.
        val formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", locale)
        // A null endDate falls through to the trailing run and yields an empty string.
        return endDate?.run {
            formatter.parse(this)?.run {
                // Seconds remaining, truncated; a past or current end time returns an empty string
                // on the next line.
                val diff = (time - System.currentTimeMillis()) / 1000
                if (diff <= 0) return ""
                val hours = diff / (60 * 60)
                // From one hour up only whole hours are shown: 7300 s gives 2 hours and "2 hours",
                // while 3600 to 7199 s give "1 hour".
                return if (hours > 0) {
                    "$hours hour" + if (hours > 1) "s" else ""
                } else {
                    // Here hours is 0, so this is diff / 60; the first formatted field is minutes
                    // and the second is leftover seconds, so 125 s gives "02:05".
                    val minutes = (diff - hours * (60 * 60)) / 60
                    val secs = String.format(locale, "%02d", minutes)
                    val dp = String.format(locale, "%02d", (diff - (minutes * 60)))
                    "$secs:$dp"
                }
            }
        } ?: run { "" }
    }

    fun getProductWithSlotTitle(): SpannableString {
        // Two spaces separate the slot prefix from the title; with an empty prefix the title
        // stands alone.
        val prodTitle = (if (slotPrefix.isNotEmpty()) "$slotPrefix  " else "") +
                getProdTitle()
        val slotTitleSpannable = SpannableString(prodTitle)
        var startIndex = 0
        // The span starts at the first ASCII letter or digit, so leading symbols shift it. For
        // prefix "#A1" the start is 1 and the span covers "A1" plus one space. If none is found
        // the start stays 0.
        slotTitleSpannable.indices.firstOrNull {
            val char = slotTitleSpannable[it]
            char in 'a'..'z' || char in 'A'..'Z' || char in '0'..'9'
        }?.let { startIndex = it }
        // Both spans run for the prefix length, so an empty prefix gives zero-length spans.
        slotTitleSpannable.setSpan(RelativeSizeSpan(1.2f), startIndex, startIndex + slotPrefix.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        slotTitleSpannable.setSpan(StyleSpan(Typeface.BOLD), startIndex, startIndex + slotPrefix.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        return slotTitleSpannable
    }

    fun getOneTimePurchaseSpannable(resources: Resources, isContinue: Boolean): Spannable {
        // The label and price are split by a newline so that the spans below can start at that
        // newline.
        var text = "${resources.getString(R.string.one_time_purchase)}\n"
        text += priceString ?: ""
        val spannable = SpannableStringBuilder(text)
        // Bold runs from the newline to the end, so only the price line is bold; a null price
        // leaves just the newline inside the span.
        spannable.setSpan(StyleSpan(Typeface.BOLD), text.indexOf("\n"), text.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // The enlarged price is only used when not in the continue layout.
        if (!isContinue) {
            spannable.setSpan(RelativeSizeSpan(1.2f), text.indexOf("\n"), text.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return SpannableString.valueOf(spannable)
    }

    fun getSubscribeAndSaveSpannable(resources: Resources, isContinue: Boolean, frequencyString: String):
            Spannable {
        var text = ""
        // Without a discount string the plain subscribe label is used and no discount or price
        // text is added.
        val res = if (subscriptionDiscountPctString == null) R.string.subscribe else R.string.subscribe_amp_save
        // The continue layout puts discount and price on separate lines, e.g. "Label
        // 33.0%\n£66.99\nMonthly". The other layout gives "Label\n33.0% | £66.99\nMonthly".
        text = if (isContinue) {
            val pctString = if (subscriptionDiscountPctString != null)
                "${subscriptionDiscountPctString}\n$subscriptionPriceString\n" else "\n"
            "${resources.getString(res)} $pctString$frequencyString"
        } else {
            val pctString = if (subscriptionDiscountPctString != null)
                "$subscriptionDiscountPctString | $subscriptionPriceString\n" else ""
            "${resources.getString(res)}\n$pctString$frequencyString"
        }
        val spannable = SpannableStringBuilder(text)
        // Bold covers everything after the label text.
        spannable.setSpan(StyleSpan(Typeface.BOLD), resources.getString(res).length, text.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // In each layout the character before the frequency is a newline, so the enlarged span
        // covers that newline plus the frequency.
        spannable.setSpan(RelativeSizeSpan(1.1f), text.length - (frequencyString.length + 1), text.length,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE)

        return SpannableString.valueOf(spannable)
    }
}
