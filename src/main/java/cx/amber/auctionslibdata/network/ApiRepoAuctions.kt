/*
 * Thin suspend wrappers that forward auction, product, search, studio-message, schedule and basket
 * calls to the Api service objects and return the raw Retrofit Response unchanged. The class holds
 * no state, so the calls can be made in any order, but each must run inside a coroutine because
 * every method suspends. Nullable String inputs are turned into empty strings before forwarding,
 * and some requests are built here with fixed values or device details added. Callers check the
 * Response status and the ApiResult body themselves.
 */
package cx.amber.auctionslibdata.network

import android.os.Build
import cx.amber.auctionslibdata.network.models.AmberApiRequestAddToBasket
import cx.amber.auctionslibdata.network.models.AmberAuctionData
import cx.amber.auctionslibdata.network.models.AmberMoreAuctionSection
import cx.amber.auctionslibdata.network.models.AmberProductAvailability
import cx.amber.auctionslibdata.network.models.AmberProductDetails
import cx.amber.auctionslibdata.network.models.AmberStudioMessage
import cx.amber.auctionslibdata.network.models.AmberTvScheduleEntry
import cx.amber.auctionslibdata.network.models.ApiRequestMessageStudio
import cx.amber.auctionslibdata.network.models.ApiRequestRegisterAuctionInterest
import cx.amber.auctionslibdata.network.models.ApiRequetProductDemo
import cx.amber.auctionslibdata.network.models.ApiResponseAddToBasket
import cx.amber.auctionslibdata.network.models.ApiResponseBasketCount
import cx.amber.auctionslibdata.network.models.ApiResponseProductDemo
import cx.amber.auctionslibdata.network.models.ApiResponseProductSearch
import cx.amber.auctionslibdata.network.models.DemoRequestForCustomer
import cx.amber.gemporia.core.data.Util
import cx.amber.gemporia.core.data.network.models.AmberLiveChannel
import cx.amber.gemporia.core.data.network.models.ApiResult
import okhttp3.RequestBody
import retrofit2.Response

class ApiRepoAuctions {
    /**
     * A null cacheKey is sent as an empty socketCacheKey rather than left out; the two
     * auction-data calls below use the same elvis fallback.
     */
    suspend fun getAllChannels(languageId:Int,currencyId:Int,deliveryCountryId:Int,cacheKey:String? = null): Response<ApiResult<List<AmberLiveChannel>>> {
        return Api.auctions.getCurrentChannels(languageId,currencyId,deliveryCountryId,socketCacheKey = cacheKey ?:"")
    }

    suspend fun getCurAuctionDataForChannel(languageId:Int, currencyId:Int, deliveryCountryId:Int, channelId:Int,cacheKey:String?): Response<ApiResult<AmberAuctionData>>{
        return Api.auctions.getCurrentAuctionData(channelId,languageId,currencyId,deliveryCountryId,cacheKey ?: "")
    }
    suspend fun getMoreAuctionsSections(languageId:Int, currencyId:Int, deliveryCountryId:Int, channelId:Int,cacheKey:String?):Response<ApiResult<List<AmberMoreAuctionSection>>>{
       return Api.auctions.getMoreAuctionSections(languageId,currencyId,deliveryCountryId,channelId,cacheKey ?: "")
    }
    /**
     * A null productCode is forwarded as an empty string; the later arguments are passed by name,
     * so their order here does not have to match the service signature.
     */
    suspend fun getProductDetails(languageId: Int,productCode:String?,auctionId:Int, websiteId:Int): Response<ApiResult<AmberProductDetails>>{
        return Api.products.getProductDetails(languageId,productCode =productCode.orEmpty(), auctionId = auctionId, websiteId = websiteId )
    }
    /**
     * auctionId defaults to null and is passed through as null rather than being replaced.
     */
    suspend fun getProductAvailability(languageId:Int, currencyId:Int,deliveryCountryId:Int,websiteId:Int,productDetailId:Int,auctionId:Int? = null):Response<ApiResult<AmberProductAvailability>>{
        return Api.products.getProductAvailability(websiteId = websiteId, productDetailId = productDetailId,languageId = languageId,currencyId = currencyId, deliveryCountryId = deliveryCountryId, auctionId = auctionId)
    }
    /**
     * Builds the request from separate ids; the constructor takes channelId first, then
     * languageId, then productDetailId, which is not this method's parameter order.
     */
    @Deprecated("")
    suspend fun requestProductDemo(languageId:Int, channelId:Int, productDetailId:Int):Response<ApiResult<ApiResponseProductDemo>>{
        return Api.products.requestProductDemo(ApiRequetProductDemo(channelId,languageId,productDetailId))
    }
    suspend fun requestProductDemo(request: ApiRequetProductDemo):Response<ApiResult<ApiResponseProductDemo>>{
        return Api.products.requestProductDemo(request)
    }
    suspend fun demoRequestsForCustomer(channelId:Int):Response<ApiResult<List<DemoRequestForCustomer>>>{
        return Api.products.demoRequestsForLoggedInCustomer(channelId)
    }
    suspend fun doProductSearch(searchBody: RequestBody): Response<ApiResult<ApiResponseProductSearch>> {
        return Api.productSearch.productSearch(searchBody)
    }
    suspend fun registerAuctionInterest(body: ApiRequestRegisterAuctionInterest):Response<ApiResult<Any>>{
        return Api.auctions.registerAuctionInterest(body)
    }
    /**
     * A null message is sent as an empty string, so the request is still made.
     */
    suspend fun sendStudioMessage(channelId:Int,message:String?):Response<ApiResult<Any>>{
        return Api.studioMessages.sendStudioMessage(ApiRequestMessageStudio(channelId,message.orEmpty()))
    }
    suspend fun getActiveStudioMessage(channelId: Int):Response<ApiResult<AmberStudioMessage>>{
        return Api.studioMessages.getStudioMessage(channelId)
    }
    suspend fun getTvSchedule(languageId:Int,channelId: Int): Response<ApiResult<List<AmberTvScheduleEntry>>>{
        // The first argument, getNext 24 and secondsOffset 0 are fixed here; only languageId and
        // channelId come from the caller.
        return Api.auctions.getTvSchedule(1,channelId = channelId,getNext = 24,secondsOffset = 0,languageId = languageId)
    }
    suspend fun getBasketCount(languageId:Int,currencyId: Int,deliveryCountryId: Int):Response<ApiResult<ApiResponseBasketCount>>{
        return Api.basket.getBasketCount(languageId,currencyId,deliveryCountryId)
    }
    suspend fun addToBasket(languageId:Int,currencyId:Int,deliveryCountryId:Int,auctionId:Int,productDetailId:Int,customGiftJobRef:String?, customGiftImageUrl:String?,origin:String?,frequencyOptionId:Int?): Response<ApiResult<ApiResponseAddToBasket>> {
        // Adds the device manufacturer, model and OS string. Nullable gift and origin strings
        // become empty, and frequencyOptionId stays nullable. The remaining positional fields are
        // fixed literals, so check them against the AmberApiRequestAddToBasket constructor
        // whenever that constructor changes.
        return Api.basket.addToBasket(
            AmberApiRequestAddToBasket(languageId,currencyId,deliveryCountryId,
                Build.MANUFACTURER, Build.MODEL, Util.getOsString(),
                auctionId,productDetailId,1,"",null,null,
                false,customGiftJobRef.orEmpty(),customGiftImageUrl.orEmpty(),"",origin.orEmpty(),frequencyOptionId)
        )
    }
}
