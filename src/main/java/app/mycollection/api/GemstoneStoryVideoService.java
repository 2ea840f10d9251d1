/*
 * Declares Retrofit suspend calls for story videos and collection attachment images. Both uploads
 * are multipart requests in which each metadata field is its own named part beside the file part,
 * and the file name goes into the URL path. The download streams a stored video back by that file
 * name.
 */
package app.mycollection.api;

import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Streaming;

import okhttp3.ResponseBody;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import cx.amber.gemporia.core.data.network.models.ApiResult;
import cx.amber.gemporia.core.data.room.mycollection.entities.MyCollectionAttachment;
import cx.amber.mycollection2.data.api.models.MyCollectionItemVideoUploadResult;

import kotlin.coroutines.Continuation;

import retrofit2.Response;

public interface GemstoneStoryVideoService {
    /**
     * The video part carries its own name and headers inside MultipartBody.Part, so its annotation
     * names none; every other field must be wrapped as a RequestBody by the caller.
     */
    @Multipart
    @POST("Video/MyGemstoneStory/{filename}")
    Object uploadMyGemstoneStoryVideo(@Path("filename") String filename, @Part MultipartBody.Part video, @Part("DurationFrames") RequestBody durationFrames, @Part("FrameRate") RequestBody frameRate, @Part("ResolutionX") RequestBody resolutionX, @Part("ResolutionY") RequestBody resolutionY, @Part("TopicId") RequestBody topicId, @Part("MyJewelleryId") RequestBody myJewelleryId, @Part("VideoTitle") RequestBody videoTitle, @Part("LanguageId") RequestBody languageId, Continuation<? super Response<ApiResult<MyCollectionItemVideoUploadResult>>> continuation);

    @Multipart
    @POST("Images/MyCollectionAttachmentImage/{filename}")
    Object uploadMyCollectionAttachmentImage(@Path("filename") String filename, @Part("MyJewelleryId") RequestBody myJewelleryId, @Part("GUID") RequestBody guid, @Part MultipartBody.Part image, Continuation<? super Response<ApiResult<MyCollectionAttachment>>> continuation);

    @GET("Video/MyGemstoneStory/{filename}")
    @Streaming
    Object getMyGemstoneStoryVideo(@Path("filename") String filename, Continuation<? super Response<ResponseBody>> continuation);
}
