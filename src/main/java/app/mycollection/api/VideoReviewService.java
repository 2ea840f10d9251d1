package app.mycollection.api;

import annotation.lookup.a_2;
import annotation.lookup.h_2;

import cx.amber.gemporia.core.data.network.models.ApiResult;
import cx.amber.gemporia.core.data.room.mycollection.entities.MyCollectionProductReview2;

import hh.g_2;

import yi.p0_2;

public interface VideoReviewService {
    /**
     * A DELETE with a body: the whole review is sent to identify the one to remove.
     */
    @h_2(hasBody = true, method = "DELETE", path = "CynoZo/RemoveVideoReview")
    Object removeVideoReview(@a_2 MyCollectionProductReview2 myCollectionProductReview2, g_2<? super p0_2<ApiResult<Object>>> continuation);
}
