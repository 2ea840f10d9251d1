/*
 * Models one basket row read from JSON through Gson's field-name annotations, and derives the
 * styled texts, image link and line total that a basket list shows for it. Pricing forks on
 * subscriptionFrequencyOptionId: null or 0 means a one-time purchase priced from price and
 * priceString, any other value takes the subscription price path. The spannable builders take
 * Android Resources for their labels, and the companion's DiffUtil callback lets a RecyclerView
 * adapter rebind only rows whose shown fields changed. All properties are immutable, so the
 * methods need no call order.
 */
package cx.amber.checkout.data.models

import android.content.res.Resources
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import androidx.recyclerview.widget.DiffUtil
import app.platform.PlatformHelper
import com.google.gson.annotations.SerializedName
import uk.co.gemtv.checkout.R

/**
 * Data-class equality covers every constructor property, while the differ below compares only a
 * subset.
 */
data class AmberBasketItem (

    @SerializedName("basketId") val basketId: Int,
    @SerializedName("productCode") val productCode: String,
    @SerializedName("description") val description: String,
    @SerializedName("qty") val qty: Int,
    @SerializedName("maxQty") val maxQty: Int,
    @SerializedName("addQty") val addQty: Boolean,
    @SerializedName("price") val price: Double,
    @SerializedName("priceString") val priceString: String,
    @SerializedName("hasAuthCard") val hasAuthCard: Boolean,
    @SerializedName("payForAuthCard") val payForAuthCard: Boolean,
    @SerializedName("authCardPrice") val authCardPrice: Double,
    @SerializedName("authCardPriceString") val authCardPriceString: String,
    @SerializedName("imageUrl") val imageUrl: String,
    @SerializedName("isSplitPaySelected") val isSplitPaySelected: Boolean,
    @SerializedName("splitPayPaymentCount") val splitPayPaymentCount: Int,
    @SerializedName("splitPayAmount") val splitPayAmount: Double,
    @SerializedName("splitPayString") val splitPayString: String,
    @SerializedName("itemCategory") val itemCategory: String,
    @SerializedName("customGiftImageURL") val customGiftImageUrl: String?,
    @SerializedName("subscriptionDiscountPCTValue") val subscriptionDiscountPctValue: Double,
    @SerializedName("subscriptionDiscountPCTString") val subscriptionDiscountPctString: String?,
    @SerializedName("subscriptionDiscountedPrice") val subscriptionDiscountPrice: Double,
    @SerializedName("subscriptionDiscountedPriceString") val subscriptionDiscountPriceString: String?,
    @SerializedName("subscriptionFrequencyOptionId") val subscriptionFrequencyOptionId: Int?,
    @SerializedName("subscription") val isSubscription: Boolean?
    )
{

    companion object {
        // Items match by basket id; contents by the fields the basket row shows
        fun differ(): DiffUtil.ItemCallback<AmberBasketItem> {
            return object : DiffUtil.ItemCallback<AmberBasketItem>() {
                /**
                 * Rows match on basketId alone, so a qty change keeps the same row and falls
                 * through to the contents check.
                 */
                override fun areItemsTheSame(oldItem: AmberBasketItem, newItem: AmberBasketItem): Boolean {
                    return oldItem.basketId == newItem.basketId
                }

                /**
                 * Only these fields trigger a rebind, including price, description and split pay
                 * text.
                 */
                override fun areContentsTheSame(oldItem: AmberBasketItem, newItem: AmberBasketItem): Boolean {
                    // Fields left out here, such as imageUrl, authCardPrice and the subscription
                    // discount values, can change without rebinding the row.
                    return oldItem.isSplitPaySelected == newItem.isSplitPaySelected &&
                            oldItem.price == newItem.price &&
                            oldItem.priceString == newItem.priceString &&
                            oldItem.description == newItem.description &&
                            oldItem.splitPayString == newItem.splitPayString &&
                            oldItem.qty == newItem.qty &&
                            oldItem.maxQty == newItem.maxQty &&
                            oldItem.hasAuthCard == newItem.hasAuthCard &&
                            oldItem.subscriptionFrequencyOptionId == newItem.subscriptionFrequencyOptionId
                }

            }
        }
    }

    fun getPricePerUnitSpannable(): Spannable {
        // Elvis binds tighter than ==, so a null id counts as 0 and picks the one-time
        // priceString.
        val pricePerUnit = if (subscriptionFrequencyOptionId?:0 == 0) priceString else getSubscriptionPriceString()

        val rawPriceItemSummary = "($qty @ $pricePerUnit)"
        val styledStringBuilder = SpannableStringBuilder(rawPriceItemSummary)
        // Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE. For qty 2 and "£10.00" the text is "(2 @ £10.00)":
        // all italic, index 1 to 2 ("2") bold italic, then from the "@" at index 3 to the end bold
        // italic.
        styledStringBuilder.setSpan(StyleSpan(Typeface.ITALIC), 0, rawPriceItemSummary.length, 33)
        styledStringBuilder.setSpan(StyleSpan(Typeface.BOLD_ITALIC), 1, qty.toString().length + 1, 33)
        styledStringBuilder.setSpan(StyleSpan(Typeface.BOLD_ITALIC), rawPriceItemSummary.indexOf(" @ ") + 1, rawPriceItemSummary.length, 33)
        // The first "@" is always the separator because qty prints only digits and a sign; the
        // range 2 to 4 shrinks " @" to 70 percent.
        styledStringBuilder.setSpan(RelativeSizeSpan(0.7f), rawPriceItemSummary.indexOf("@") - 1, rawPriceItemSummary.indexOf("@") + 1, 33)
        return styledStringBuilder
    }

    fun getTotalPriceString(currencySymbol: String, currencyCulture: String): String {
        // With a subscription price of 8.0 and qty 3, itemTotal is 24.0 before currency formatting
        // with the given symbol and culture.
        val itemTotal = if (subscriptionFrequencyOptionId?:0 == 0) price * qty else getSubscriptionPrice() * qty
        return PlatformHelper.formatCurrency(itemTotal, currencySymbol, currencyCulture)
    }

    fun getImageUrlString(): String {
        // Any non-null custom gift image takes precedence over the product image.
        return customGiftImageUrl ?: imageUrl
    }

    fun getSubscriptionPrice() : Double {
        // A discount price of zero or below falls back to the full price.
        return if (subscriptionDiscountPrice > 0.0) subscriptionDiscountPrice else price
    }

    fun getSubscriptionPriceString(): String {
        // The discounted text is used only when a percentage text exists, and even then falls back
        // to priceString if the discounted text is null.
        return if (subscriptionDiscountPctString != null) subscriptionDiscountPriceString?:priceString else priceString
    }

    fun getOneTimePurchaseSpannable(res: Resources): Spannable{
        var asString = res.getString(R.string.one_time_purchase) + "\n"
        val builder = SpannableStringBuilder(asString)
        asString = priceString
        val priceBuilder = SpannableStringBuilder(asString)
        // Spans set on priceBuilder keep their relative offsets once appended, so only the price
        // after the label line is bold and enlarged.
        priceBuilder.setSpan(StyleSpan(Typeface.BOLD), 0, asString.length, 33);
        priceBuilder.setSpan(RelativeSizeSpan(1.1f), 0, asString.length, 33)
        builder.append(priceBuilder)
        return SpannableString.valueOf(builder)

    }

    fun getSubscribeButtonSpannable(res: Resources, subTypeConverter: (Int) -> String): Spannable{
        // Split pay being selected overrides the label choice; otherwise a positive discount
        // percentage picks the subscribe-and-save label.
        var asString = res.getString(if (isSplitPaySelected) R.string.deselect_splitpay_for_subscription else if ( subscriptionDiscountPctValue > 0.0) R.string.rb_subscribe_amp_save else R.string.rb_subscribe)
        val builder = SpannableStringBuilder((asString + "\n"))
        // For a percentage text "10%" and price "£9.00" this line reads "10% | £9.00"; without a
        // percentage text only the price shows.
        asString = (if(subscriptionDiscountPctString == null) "" else { "$subscriptionDiscountPctString | " } ) + getSubscriptionPriceString()
        val priceBuilder = SpannableStringBuilder(asString)
        priceBuilder.setSpan(StyleSpan(Typeface.BOLD), 0, asString.length, 33)
        priceBuilder.setSpan(RelativeSizeSpan(1.1f), 0, asString.length, 33)
        // The converter gets 0 for a null id, and an empty result adds no third line.
        asString = subTypeConverter(subscriptionFrequencyOptionId ?: 0)
        val subTypeBuilder = SpannableStringBuilder(if (asString.isEmpty()) "" else "\n$asString")
        builder.append(priceBuilder).append(subTypeBuilder)
        return SpannableString.valueOf(builder)
    }

    fun getCurrentSplitPaySpannable(res: Resources): Spannable{
        // With a subscription chosen the text is a prompt, set in italics below; otherwise it is
        // the count, the resource text and splitPayString, as in "3 payments of £5.00".
        val asString = if (subscriptionFrequencyOptionId?:0 != 0) res.getString(R.string.select_one_time_purchase_for_splitpay) else "$splitPayPaymentCount ${res.getString(R.string.payments_of)}" + " $splitPayString"
        val builder = SpannableStringBuilder(asString)
        if ((subscriptionFrequencyOptionId ?: 0) != 0) {
            builder.setSpan(StyleSpan(Typeface.ITALIC), 0, asString.length, 33)
        }
        return SpannableString.valueOf(builder)
    }


}
