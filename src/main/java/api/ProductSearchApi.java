/*
 * Declares one search endpoint, ProductSearch/ProductSearchV2, which takes a single y0_2 argument
 * through a_2 and yields an ApiResponseProductSearch inside ApiResult.
 */
package api;

import annotation.lookup.a_2;
import annotation.lookup.o_2;

import ci.y0_2;

import cx.amber.auctionslibdata.network.models.ApiResponseProductSearch;
import cx.amber.gemporia.core.data.network.models.ApiResult;

import hh.g_2;

import yi.p0_2;

public interface ProductSearchApi {

    @o_2("ProductSearch/ProductSearchV2")
    Object searchProducts(
            @a_2 y0_2 body,
            g_2<? super p0_2<ApiResult<ApiResponseProductSearch>>> continuation);
}
