/*
 * Retrofit suspend-style endpoints for checkout: creating reservations, a date-of-birth challenge
 * pair, open orders and a per-country product validation. Each method returns Object and completes
 * through its trailing Continuation with a Response wrapping an ApiResult. The reservation,
 * open-order and validation calls yield lists, isDobChallengeNeeded yields a Boolean, and
 * getDobChallenge yields an untyped payload.
 */
package checkout.api;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Body;
import retrofit2.http.Query;

import cx.amber.checkout.data.models.ApiRequestCreateReservations;
import cx.amber.checkout.data.models.ApiResponseCreateReservations;
import cx.amber.checkout.data.models.ApiResponseInvalidProductForCountry;
import cx.amber.checkout.data.models.ApiResponseOpenOrder;
import cx.amber.gemporia.core.data.network.models.ApiResult;

import kotlin.coroutines.Continuation;

import java.util.List;

import retrofit2.Response;

public interface CheckoutApi {
    @POST("Checkout/CreateReservations")
    Object createReservations(@Body ApiRequestCreateReservations apiRequestCreateReservations, Continuation<? super Response<ApiResult<List<ApiResponseCreateReservations>>>> continuation);

    /**
     * The caller's string is sent unchanged as the "DOBChallenge" query parameter, and the
     * endpoint returns no typed body.
     */
    @GET("Checkout/DOBChallenge")
    Object getDobChallenge(@Query("DOBChallenge") String dobChallenge, Continuation<? super Response<ApiResult<Object>>> continuation);

    /**
     * Unlike BasketApi.getBasket, this call lists currencyId before languageId. Both are ints, so
     * swapped arguments still compile.
     */
    @GET("Checkout/OpenOrdersV2")
    Object getOpenOrders(@Query("currencyId") int currencyId, @Query("languageId") int languageId, @Query("deliveryCountryId") int deliveryCountryId, Continuation<? super Response<ApiResult<List<ApiResponseOpenOrder>>>> continuation);

    /**
     * Takes no parameters, so the server decides the answer from the request context alone.
     */
    @GET("Checkout/DOBChallengeNeeded")
    Object isDobChallengeNeeded(Continuation<? super Response<ApiResult<Boolean>>> continuation);

    /**
     * deviceId is a primitive int here and is always sent along with the language and currency.
     */
    @GET("Checkout/ValidateProductsForCountry")
    Object validateProductsForCountry(@Query("deviceId") int deviceId, @Query("languageId") int languageId, @Query("currencyId") int currencyId, Continuation<? super Response<ApiResult<List<ApiResponseInvalidProductForCountry>>>> continuation);
}
