/*
 * Request body that names one product detail by its id.
 */
package cx.amber.auctionslibdata.network.models

import com.google.gson.annotations.SerializedName

data class DemoRequestForCustomer(
    @SerializedName("productDetailId")
    val productDetailId: Int
)
