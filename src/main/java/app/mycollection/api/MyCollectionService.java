package app.mycollection.api;

import annotation.lookup.a_2;
import annotation.lookup.f_2;
import annotation.lookup.h_2;
import annotation.lookup.o_2;
import annotation.lookup.t_2;

import cx.amber.gemporia.core.data.network.models.ApiResult;
import cx.amber.mycollection2.data.api.models.ApiMyCollectionItemAttachment;
import cx.amber.mycollection2.data.api.models.ApiMyCollectionItemDetails;
import cx.amber.mycollection2.data.api.models.ApiMyCollectionItemGiftGuid;
import cx.amber.mycollection2.data.api.models.ApiMyCollectionItemNote;
import cx.amber.mycollection2.data.api.models.ApiMyCollectionItemSmall;
import cx.amber.mycollection2.data.api.models.ApiMyCollectionPendingGiftDetails;
import cx.amber.mycollection2.data.api.models.ApiRequestChangeHiddenStatusForAuthCard;

import hh.g_2;

import java.util.List;

import yi.p0_2;

public interface MyCollectionService {
    @f_2("MyCollection/CardGiftDetails")
    Object getCardGiftDetails(@t_2("guid") String guid, g_2<? super p0_2<ApiResult<ApiMyCollectionPendingGiftDetails>>> continuation);

    @o_2("MyCollection/SaveNote")
    Object saveNote(@a_2 ApiMyCollectionItemNote apiMyCollectionItemNote, g_2<? super p0_2<ApiResult<Object>>> continuation);

    /**
     * orderId is boxed so it can be left null. lastModifiedDate and lookupToken are sent as plain
     * strings.
     */
    @f_2("MyCollection/Items")
    Object getItems(@t_2("languageId") int languageId, @t_2("lastModifiedDate") String lastModifiedDate, @t_2("lookupToken") String lookupToken, @t_2("orderId") Integer orderId, g_2<? super p0_2<ApiResult<List<ApiMyCollectionItemSmall>>>> continuation);

    /**
     * Here myJewelleryId is a long.
     */
    @f_2("MyCollection/ItemDetails")
    Object getItemDetails(@t_2("languageId") int languageId, @t_2("myJewelleryId") long myJewelleryId, @t_2("deliveryCountry") int deliveryCountry, g_2<? super p0_2<ApiResult<ApiMyCollectionItemDetails>>> continuation);

    @o_2("MyCollection/ChangeHiddenStatusForAuthCard")
    Object changeHiddenStatusForAuthCard(@a_2 ApiRequestChangeHiddenStatusForAuthCard apiRequestChangeHiddenStatusForAuthCard, g_2<? super p0_2<ApiResult<Object>>> continuation);

    /**
     * A DELETE that carries the attachment to remove in the request body.
     */
    @h_2(hasBody = true, method = "DELETE", path = "MyCollection/MyCollectionAttachment")
    Object deleteMyCollectionAttachment(@a_2 ApiMyCollectionItemAttachment apiMyCollectionItemAttachment, g_2<? super p0_2<ApiResult<Object>>> continuation);

    @o_2("MyCollection/RejectAuthCardGift")
    Object rejectAuthCardGift(@a_2 ApiMyCollectionItemGiftGuid apiMyCollectionItemGiftGuid, g_2<? super p0_2<ApiResult<Object>>> continuation);

    /**
     * The start, complete, cancel and reject calls all take the same gift guid body. Only the
     * start call returns a string.
     */
    @o_2("MyCollection/StartAuthCardGift")
    Object startAuthCardGift(@a_2 ApiMyCollectionItemGiftGuid apiMyCollectionItemGiftGuid, g_2<? super p0_2<ApiResult<String>>> continuation);

    @o_2("MyCollection/CompleteAuthCardGift")
    Object completeAuthCardGift(@a_2 ApiMyCollectionItemGiftGuid apiMyCollectionItemGiftGuid, g_2<? super p0_2<ApiResult<Object>>> continuation);

    @o_2("MyCollection/CancelAuthCardGift")
    Object cancelAuthCardGift(@a_2 ApiMyCollectionItemGiftGuid apiMyCollectionItemGiftGuid, g_2<? super p0_2<ApiResult<Object>>> continuation);
}
