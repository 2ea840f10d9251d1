/*
 * Declares the auction endpoints as Retrofit suspend calls: live channel lists, auction data for
 * one channel, deals of the day, more auction sections, the TV schedule, and a POST that registers
 * interest in an auction. Every call returns Response wrapping ApiResult, so a non-2xx status does
 * not throw and callers must check the response before reading its body. The interface holds no
 * state, and the base URL and JSON conversion come from the Retrofit instance that builds it.
 */
package cx.amber.auctionslibdata.network.controllers

import cx.amber.auctionslibdata.network.models.AmberAuctionData
import cx.amber.auctionslibdata.network.models.AmberMoreAuctionSection
import cx.amber.auctionslibdata.network.models.AmberTvScheduleEntry
import cx.amber.auctionslibdata.network.models.ApiRequestRegisterAuctionInterest
import cx.amber.gemporia.core.data.network.models.AmberLiveChannel
import cx.amber.gemporia.core.data.network.models.ApiResult
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface AuctionsController{

    @GET("Auctions/CurrentAuctionsChannelListV2")
    suspend fun getCurrentChannels(@Query("languageId") languageId: Int, @Query("currencyId") currencyId: Int, @Query("deliveryCountryId") deliveryCountryId: Int, @Query("socketCacheKey") socketCacheKey: String): Response<ApiResult<List<AmberLiveChannel>>>

    @GET("Auctions/CurrentAuctionDataForChannelV2")
    suspend fun getCurrentAuctionData(@Query("channelId") channelId: Int, @Query("languageId") languageId: Int, @Query("currencyId") currencyId: Int, @Query("deliveryCountryId") deliveryCountryId: Int, @Query("socketCacheKey") socketCacheKey: String): Response<ApiResult<AmberAuctionData>>

    @GET("Auctions/DealsOfTheDayV2")
    suspend fun getDealsOfTheDay(@Query("languageId") languageId: Int, @Query("currencyId") currencyId: Int, @Query("deliveryCountryId") deliveryCountryId: Int, @Query("channelId") channelId: Int, @Query("socketCacheKey") socketCacheKey: String):  Response<ApiResult<List<AmberAuctionData>>>

    /**
     * The payload is typed Any, so callers can act only on the HTTP status and the ApiResult
     * wrapper. The request object is serialized by the Retrofit converter.
     */
    @POST("Auctions/RegisterAuctionInterestV2")
    suspend fun registerAuctionInterest(@Body body: ApiRequestRegisterAuctionInterest): Response<ApiResult<Any>>

    /**
     * The Kotlin parameter is cacheKey, but the server receives it under the socketCacheKey query
     * name, like the other GET calls.
     */
    @GET("Auctions/MoreAuctionsSectionsV2")
    suspend fun getMoreAuctionSections(@Query("languageId") languageId: Int, @Query("currencyId") currencyId: Int, @Query("deliveryCountryId") deliveryCountryId: Int, @Query("channelId") channelId: Int, @Query("socketCacheKey") cacheKey: String): Response<ApiResult<List<AmberMoreAuctionSection>>>

    /**
     * Query names come from the annotations, so the offset goes out as secondsOffSet with that
     * exact casing.
     */
    @GET("Auctions/TVSchedule")
    suspend fun getTvSchedule(@Query("channelGroupId") channelGroupId: Int, @Query("channelId") channelId: Int, @Query("getNext") getNext: Int, @Query("secondsOffSet") secondsOffset: Int, @Query("languageId") languageId: Int): Response<ApiResult<List<AmberTvScheduleEntry>>>
}
