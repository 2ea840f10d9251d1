/*
 * Declares Retrofit suspend calls for a user's collection. They list items, fetch one item's
 * details, save notes, hide auth cards, delete attachments, and run the steps of gifting an auth
 * card identified by a GUID. Every call returns a Response wrapping an ApiResult, and several type
 * its payload as plain Object.
 */
package app.mycollection.api;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.Query;

import cx.amber.gemporia.core.data.network.models.ApiResult;
import cx.amber.mycollection2.data.api.models.ApiMyCollectionItemAttachment;
import cx.amber.mycollection2.data.api.models.ApiMyCollectionItemDetails;
import cx.amber.mycollection2.data.api.models.ApiMyCollectionItemGiftGuid;
import cx.amber.mycollection2.data.api.models.ApiMyCollectionItemNote;
import cx.amber.mycollection2.data.api.models.ApiMyCollectionItemSmall;
import cx.amber.mycollection2.data.api.models.ApiMyCollectionPendingGiftDetails;
import cx.amber.mycollection2.data.api.models.ApiRequestChangeHiddenStatusForAuthCard;

import kotlin.coroutines.Continuation;

import java.util.List;

import retrofit2.Response;

public interface MyCollectionService {
    /**
     * The pending gift is looked up by its guid as a query parameter, while the other gift calls
     * send the GUID in a body.
     */
    @GET("MyCollection/CardGiftDetails")
    Object getCardGiftDetails(@Query("guid") String guid, Continuation<? super Response<ApiResult<ApiMyCollectionPendingGiftDetails>>> continuation);

    @POST("MyCollection/SaveNote")
    Object saveNote(@Body ApiMyCollectionItemNote apiMyCollectionItemNote, Continuation<? super Response<ApiResult<Object>>> continuation);

    /**
     * Retrofit leaves out a query parameter whose value is null, so lastModifiedDate, lookupToken
     * and a null orderId can be omitted; languageId, an int, is always sent.
     */
    @GET("MyCollection/Items")
    Object getItems(@Query("languageId") int languageId, @Query("lastModifiedDate") String lastModifiedDate, @Query("lookupToken") String lookupToken, @Query("orderId") Integer orderId, Continuation<? super Response<ApiResult<List<ApiMyCollectionItemSmall>>>> continuation);

    @GET("MyCollection/ItemDetails")
    Object getItemDetails(@Query("languageId") int languageId, @Query("myJewelleryId") long myJewelleryId, @Query("deliveryCountry") int deliveryCountry, Continuation<? super Response<ApiResult<ApiMyCollectionItemDetails>>> continuation);

    @POST("MyCollection/ChangeHiddenStatusForAuthCard")
    Object changeHiddenStatusForAuthCard(@Body ApiRequestChangeHiddenStatusForAuthCard apiRequestChangeHiddenStatusForAuthCard, Continuation<? super Response<ApiResult<Object>>> continuation);

    @HTTP(hasBody = true, method = "DELETE", path = "MyCollection/MyCollectionAttachment")
    Object deleteMyCollectionAttachment(@Body ApiMyCollectionItemAttachment apiMyCollectionItemAttachment, Continuation<? super Response<ApiResult<Object>>> continuation);

    @POST("MyCollection/RejectAuthCardGift")
    Object rejectAuthCardGift(@Body ApiMyCollectionItemGiftGuid apiMyCollectionItemGiftGuid, Continuation<? super Response<ApiResult<Object>>> continuation);

    /**
     * Of the four gift calls, only this one returns data, a String; reject, complete and cancel
     * send the same GUID body type and return Object.
     */
    @POST("MyCollection/StartAuthCardGift")
    Object startAuthCardGift(@Body ApiMyCollectionItemGiftGuid apiMyCollectionItemGiftGuid, Continuation<? super Response<ApiResult<String>>> continuation);

    @POST("MyCollection/CompleteAuthCardGift")
    Object completeAuthCardGift(@Body ApiMyCollectionItemGiftGuid apiMyCollectionItemGiftGuid, Continuation<? super Response<ApiResult<Object>>> continuation);

    @POST("MyCollection/CancelAuthCardGift")
    Object cancelAuthCardGift(@Body ApiMyCollectionItemGiftGuid apiMyCollectionItemGiftGuid, Continuation<? super Response<ApiResult<Object>>> continuation);
}
