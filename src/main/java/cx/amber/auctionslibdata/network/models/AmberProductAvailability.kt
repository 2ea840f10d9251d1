/*
 * Maps a product's price, stock and purchase options from JSON via Gson, and turns its price
 * strings into two-line styled text for purchase buttons. Both builders join a label from
 * resources to a price or frequency line with a newline. They then add bold and relative-size
 * spans to the part after the label and return a SpannableString built from the
 * SpannableStringBuilder. The subscription builder picks its second line from two flags and the
 * nullable subscription price.
 */
package cx.amber.auctionslibdata.network.models

import android.content.res.Resources
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan

import com.google.gson.annotations.SerializedName

import cx.amber.gemporia.core.data.network.models.AmberProductVariation

import uk.co.gemtv.R

data class AmberProductAvailability(
    @SerializedName("webPrice")                         val webPrice: Double,
    @SerializedName("webPriceString")                   val webPriceString: String,
    @SerializedName("availableQty")                     val qty: Int,
    @SerializedName("highStreetPrice")                  val highStreetPrice: Double?,
    @SerializedName("subscriptionWebPriceString")       val subscriptionPriceString: String?,
    @SerializedName("internationalDelivery")            val internationalDelivery: Boolean,
    @SerializedName("isEngravable")                     val engravable: Boolean,
    @SerializedName("variations")                       val variations: List<AmberProductVariation>?,
    @SerializedName("payments")                         val payments: Int
) {

    /**
     * Yields "label\nprice". Only the price line is styled, bold always and 1.4x larger when not
     * compact. For example, "L" and "P" give "L\nP" with spans from index 1 to 3.
     */
    fun getOneTimePurchaseSpannable(resources: Resources, isCompact: Boolean): Spannable {

        val buyNoWString = resources.getString(R.string.one_time_purchase)
        val amountText = "$buyNoWString\n$webPriceString"
        val spannableBuilder = SpannableStringBuilder(amountText)

        // indexOf finds the first newline, so if the label resource itself contained one, the
        // styling would start inside the label.
        spannableBuilder.setSpan(StyleSpan(Typeface.BOLD), amountText.indexOf("\n"), amountText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        if (!isCompact) {
            spannableBuilder.setSpan(RelativeSizeSpan(1.4f), amountText.indexOf("\n"), amountText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        // Copies the builder's text and spans into a SpannableString, so later edits to the
        // builder would not reach the result.
        return SpannableString.valueOf(spannableBuilder)
    }

    /**
     * isFrequencyOnly drops the price, and isAndSave picks the longer label and allows the price
     * or repeated label after the frequency.
     */
    fun getSubscribeAndSaveSpannable(resources: Resources, isFrequencyOnly: Boolean, frequencyString: String, isAndSave: Boolean): Spannable {

        val subAndSaveString = resources.getString(if (isAndSave) R.string.subscribe_amp_save else R.string.subscribe)
        // With isAndSave, the frequency is followed by the label again (frequency-only) or by " |
        // " and the subscription price, if any. Otherwise only the frequency is shown.
        val endLine = if (isFrequencyOnly) { if (isAndSave) "$frequencyString\n$subAndSaveString" else { frequencyString }} else { if (isAndSave && subscriptionPriceString != null) "$frequencyString | $subscriptionPriceString" else { frequencyString }}
        val amountText = "$subAndSaveString\n$endLine"
        val spannableBuilder = SpannableStringBuilder(amountText)

        // Worked example: with a 9-char label and a 7-char frequency, the newline is at 9. The
        // 0.8x span covers 9..17 (the newline plus the frequency), and the 1.1x span runs from 17
        // to the end.
        spannableBuilder.setSpan(StyleSpan(Typeface.BOLD), subAndSaveString.length, amountText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // When the end line is just the frequency, this span ends at amountText.length, which
        // leaves the 1.1x span below zero-length.
        spannableBuilder.setSpan(RelativeSizeSpan(0.8f), subAndSaveString.length, subAndSaveString.length + frequencyString.length + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableBuilder.setSpan(RelativeSizeSpan(1.1f), subAndSaveString.length + frequencyString.length + 1, amountText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        return SpannableString.valueOf(spannableBuilder)
    }
}
