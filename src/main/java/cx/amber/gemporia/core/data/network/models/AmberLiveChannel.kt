/*
 * Carries one live channel's on-air state as Gson reads it from JSON, and is Parcelable so it can
 * be passed between Android components. Callers get the product price as a number, a video URL for
 * the chosen feed, and a DiffUtil callback that lets a RecyclerView adapter match channels by id
 * and redraw them when their state changes.
 */
package cx.amber.gemporia.core.data.network.models

import android.os.Parcelable
import androidx.recyclerview.widget.DiffUtil
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class AmberLiveChannel(
  @SerializedName("name")
  val channelName: String,
  @SerializedName("channelId")
  val channelId: Int,
  @SerializedName("websiteId")
  val websiteId: Int,
  @SerializedName("channelLogoUrl")
  val channelLogoUrl: String?,
  @SerializedName("isLive")
  val isLive: Boolean,
  @SerializedName("curProductCode")
  val curProductCode: String?,
  @SerializedName("curProductDesc")
  val curProductDesc: String?,
  @SerializedName("curProductPrice")
  private val curProductPrice: String?,
  @SerializedName("curProductPriceString")
  val currentPriceString: String?,
  @SerializedName("curAuctionId")
  val curAuctionId: Int?,
  @SerializedName("offAirMessage")
  val offAirMessage: String,
  @SerializedName("presenterName")
  val presenterName: String?,
  @SerializedName("presenterImageURL")
  val presenterImageUrl: String?,
  @SerializedName("showTitle")
  val showTitle: String?,
  @SerializedName("phoneNumber")
  val phoneNumber: String,
  @SerializedName("videoFeedClean")
  val videoFeedClean: String?,
  @SerializedName("videoFeedGFX")
  val videoFeedGFX: String,
  @SerializedName("themeCode")
  val themeCode: String?,
  @SerializedName("chromeCastImages")
  val chromeCastImages: List<String>?
) : Parcelable {

  /**
   * The price arrives as text, and a null or unparsable value such as "N/A" gives 0.0, so a zero
   * price can't be told apart from a missing one.
   */
  fun getCurProductPriceValue(): Double {
    return curProductPrice?.toDoubleOrNull() ?: 0.0
  }

  fun getVideoUrl(useGfx: Boolean): String {
    // Only the clean feed is nullable, and a null clean URL becomes an empty string rather than
    // falling back to the graphics feed.
    return (if (useGfx) {
      videoFeedGFX
    } else {
      videoFeedClean
    }) ?: ""
  }

  companion object {
    fun diffUtil() = object : DiffUtil.ItemCallback<AmberLiveChannel>() {
      override fun areContentsTheSame(
        oldItem: AmberLiveChannel,
        newItem: AmberLiveChannel
      ): Boolean {
        // Only these four fields count, so a change to the product description, presenter or logo
        // alone won't redraw the row.
        return oldItem.isLive == newItem.isLive
            && oldItem.curProductPrice == newItem.curProductPrice
            && oldItem.curAuctionId == newItem.curAuctionId
            && oldItem.showTitle == newItem.showTitle

      }

      override fun areItemsTheSame(
        oldItem: AmberLiveChannel,
        newItem: AmberLiveChannel
      ): Boolean {
        return oldItem.channelId == newItem.channelId
      }
    }
  }

}
