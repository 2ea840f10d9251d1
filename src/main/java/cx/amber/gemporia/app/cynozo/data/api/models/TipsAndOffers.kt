package cx.amber.gemporia.app.cynozo.data.api.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The data of CynoZo/TipsAndOffers: recording tips in the customer's language with the offers of
 * their currency, and a tips video, shown before a story is recorded.
 */
@Keep
data class TipsAndOffers(
    @SerializedName("title") val title: String?,
    @SerializedName("body") val body: String?,
    @SerializedName("ideas") val ideas: String?,
    @SerializedName("videoUrl") val videoUrl: String?,
)
