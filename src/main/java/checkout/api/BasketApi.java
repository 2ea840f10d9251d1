/*
 * Retrofit endpoint definitions for the shopping basket, written in the suspend-function shape:
 * each method takes a trailing Continuation and returns Object, so callers suspend until the HTTP
 * call finishes. Every result comes back as a Retrofit Response wrapping an ApiResult. The POST
 * methods send their request model as the JSON body, and getBasket is the only read, built
 * entirely from query parameters.
 */
package checkout.api;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Body;
import retrofit2.http.Query;

import cx.amber.checkout.data.models.ApiRequestBasketUpdateSubscriptionFrequency;
import cx.amber.checkout.data.models.ApiRequestBasketWishlistItemTransfer;
import cx.amber.checkout.data.models.ApiRequestUpdateBasketItemQty;
import cx.amber.checkout.data.models.ApiRequestUpdateBasketItemSplitPay;
import cx.amber.checkout.data.models.ApiResponseGetBasket;
import cx.amber.gemporia.core.data.network.models.ApiResult;

import kotlin.coroutines.Continuation;

import retrofit2.Response;

public interface BasketApi {
    /**
     * Both wishlist transfer calls share one request model, so the same body shape moves an item
     * in either direction.
     */
    @POST("Basket/WishListItemToBasket")
    Object moveWishListItemToBasket(@Body ApiRequestBasketWishlistItemTransfer apiRequestBasketWishlistItemTransfer, Continuation<? super Response<ApiResult<Object>>> continuation);

    @POST("Basket/BasketItemToWishList")
    Object moveBasketItemToWishList(@Body ApiRequestBasketWishlistItemTransfer apiRequestBasketWishlistItemTransfer, Continuation<? super Response<ApiResult<Object>>> continuation);

    @POST("Basket/BasketItemQty")
    Object updateBasketItemQty(@Body ApiRequestUpdateBasketItemQty apiRequestUpdateBasketItemQty, Continuation<? super Response<ApiResult<Object>>> continuation);

    @POST("Basket/BasketItemSplitPayStatus")
    Object updateBasketItemSplitPayStatus(@Body ApiRequestUpdateBasketItemSplitPay apiRequestUpdateBasketItemSplitPay, Continuation<? super Response<ApiResult<Object>>> continuation);

    @GET("Basket/BasketV2")
    Object getBasket(@Query("languageId") int languageId, @Query("currencyId") int currencyId, @Query("deliveryCountryId") int deliveryCountryId, @Query("wishListId") Integer wishListId, Continuation<? super Response<ApiResult<ApiResponseGetBasket>>> continuation);

    @POST("Basket/UpdateSubscriptionFrequency")
    Object updateSubscriptionFrequency(@Body ApiRequestBasketUpdateSubscriptionFrequency apiRequestBasketUpdateSubscriptionFrequency, Continuation<? super Response<ApiResult<Object>>> continuation);
}
