/*
 * Retrofit endpoints, written as suspend functions with a trailing Continuation, for downloading
 * and uploading a story video addressed by filename in the URL path.
 */
package api.video;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Multipart;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Streaming;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import cx.amber.gemporia.core.data.network.models.ApiResult;

import kotlin.coroutines.Continuation;

import retrofit2.Response;

public interface VideoApi {
    @GET("Video/MyGemstoneStory/{filename}")
    @Streaming
    Object getVideo(
            @Path("filename") String filename,
            Continuation<? super Response<ResponseBody>> continuation
    );

    /**
     * The Video part needs no name in its annotation because a MultipartBody.Part carries its own
     * headers, while each metadata value goes as a separately named RequestBody part.
     */
    @Multipart
    @POST("Video/MyGemstoneStory/{filename}")
    Object uploadVideo(
            @Path("filename") String filename,
            @Part MultipartBody.Part Video,
            @Part("DurationFrames") RequestBody durationFrames,
            @Part("FrameRate") RequestBody frameRate,
            @Part("ResolutionX") RequestBody resolutionX,
            @Part("ResolutionY") RequestBody resolutionY,
            @Part("TopicId") RequestBody topicId,
            @Part("MyJewelleryId") RequestBody myJewelleryId,
            @Part("VideoTitle") RequestBody videoTitle,
            @Part("LanguageId") RequestBody languageId,
            Continuation<? super Response<ApiResult<Object>>> continuation
    );
}
