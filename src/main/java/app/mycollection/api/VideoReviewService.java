/*
 * Declares one Retrofit suspend call that removes a video review by sending the whole
 * MyCollectionProductReview2 as the body of a DELETE request, through @HTTP with hasBody.
 */
package app.mycollection.api;

import retrofit2.http.Body;
import retrofit2.http.HTTP;

import cx.amber.gemporia.core.data.network.models.ApiResult;
import cx.amber.gemporia.core.data.room.mycollection.entities.MyCollectionProductReview2;

import kotlin.coroutines.Continuation;

import retrofit2.Response;

public interface VideoReviewService {
    @HTTP(hasBody = true, method = "DELETE", path = "CynoZo/RemoveVideoReview")
    Object removeVideoReview(@Body MyCollectionProductReview2 myCollectionProductReview2, Continuation<? super Response<ApiResult<Object>>> continuation);
}
