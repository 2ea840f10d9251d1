/*
 * Declares Retrofit endpoints as Kotlin suspend functions seen from Java: each takes a trailing
 * Continuation, returns Object and completes with a Response wrapping an ApiResult.
 */
package api.video;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Query;

import cx.amber.gemporia.core.data.network.models.ApiResult;
import cx.amber.gemporia.core.data.room.cynozo.entities.MyGemstoneStory;

import kotlin.coroutines.Continuation;

import java.util.List;

import retrofit2.Response;

public interface CynoZoApi {
    @GET("CynoZo/AllVideoReviews")
    Object getAllVideoReviews(
            @Query("languageId") int languageId,
            @Query("deliveryCountryId") int deliveryCountryId,
            Continuation<? super Response<ApiResult<List<MyGemstoneStory>>>> continuation
    );

    @HTTP(method = "DELETE", path = "CynoZo/RemoveVideoReview", hasBody = true)
    Object removeVideoReview(
            @Body MyGemstoneStory story,
            Continuation<? super Response<ApiResult<Object>>> continuation
    );

    @GET("CynoZo/TipsAndOffers")
    Object getTipsAndOffers(
            @Query("currencyId") int currencyId,
            @Query("languageId") int languageId,
            Continuation<? super Response<ApiResult<Object>>> continuation
    );
}
