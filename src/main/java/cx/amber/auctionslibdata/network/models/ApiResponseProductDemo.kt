/*
 * Gson parses a scheduled product demo here, with its display text and presenter.
 */
package cx.amber.auctionslibdata.network.models

import com.google.gson.annotations.SerializedName

/**
 * The schedule time arrives as two strings, and neither is parsed here.
 */
data class ApiResponseProductDemo(
    @SerializedName("displayTitle")
    val displayTitle: String,
    @SerializedName("displayMessage")
    val displayMessage: String,
    @SerializedName("presenter")
    val presenter: String,
    @SerializedName("scheduledForDT")
    val scheduledForDT: String,
    @SerializedName("scheduledForUtc")
    val scheduledForUtc: String
)
