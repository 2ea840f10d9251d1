/*
 * Declares the studio message endpoints: one fetches the active AmberStudioMessage for a
 * channelId, and one sends an ApiRequestMessageStudio object. The second call's yield is typed as
 * a bare Object, so no response model is declared for it.
 */
package api;

import annotation.lookup.a_2;
import annotation.lookup.f_2;
import annotation.lookup.o_2;
import annotation.lookup.t_2;

import cx.amber.auctionslibdata.network.models.AmberStudioMessage;
import cx.amber.auctionslibdata.network.models.ApiRequestMessageStudio;
import cx.amber.gemporia.core.data.network.models.ApiResult;

import hh.g_2;

import yi.p0_2;

public interface StudioMessageApi {

    @f_2("StudioMessages/ActiveStudioMessage")
    Object getActiveStudioMessage(
            @t_2("channelId") int channelId,
            g_2<? super p0_2<ApiResult<AmberStudioMessage>>> continuation);

    @o_2("StudioMessages/MessageStudio")
    Object postStudioMessage(
            @a_2 ApiRequestMessageStudio body,
            g_2<? super p0_2<ApiResult<Object>>> continuation);
}
