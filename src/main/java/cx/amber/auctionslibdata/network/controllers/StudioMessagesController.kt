/*
 * Reads the active studio message for a channel and posts a customer message to the studio. The
 * send call's ApiResult payload is typed Any, so only its success and status are usable.
 */
package cx.amber.auctionslibdata.network.controllers

import cx.amber.auctionslibdata.network.models.AmberStudioMessage
import cx.amber.auctionslibdata.network.models.ApiRequestMessageStudio
import cx.amber.gemporia.core.data.network.models.ApiResult
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface StudioMessagesController{

    @GET("StudioMessages/ActiveStudioMessage")
    suspend fun getStudioMessage(@Query("channelId") channelId: Int): Response<ApiResult<AmberStudioMessage>>


    @POST("StudioMessages/MessageStudio")
    suspend fun sendStudioMessage(@Body body: ApiRequestMessageStudio): Response<ApiResult<Any>>
}
