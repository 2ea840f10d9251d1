package cx.amber.auth.data.network.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PersonTitle(
    @SerializedName("id") val id: Int,
    @SerializedName("title") val title: String,
)
