/*
 * Declares the two basket endpoints under Basket/: a count lookup keyed by language, currency and
 * delivery country, and an add that sends an AmberApiRequestAddToBasket object and yields an
 * ApiResponseAddToBasket.
 */
package api;

import annotation.lookup.a_2;
import annotation.lookup.f_2;
import annotation.lookup.o_2;
import annotation.lookup.t_2;

import cx.amber.auctionslibdata.network.models.AmberApiRequestAddToBasket;
import cx.amber.auctionslibdata.network.models.ApiResponseAddToBasket;
import cx.amber.auctionslibdata.network.models.ApiResponseBasketCount;
import cx.amber.gemporia.core.data.network.models.ApiResult;

import hh.g_2;

import yi.p0_2;

public interface BasketApi {

    /**
     * The three int keys are the only values sent besides the last parameter; the count comes back
     * as ApiResponseBasketCount inside ApiResult.
     */
    @f_2("Basket/BasketCountV2")
    Object getBasketCount(
            @t_2("languageId") int languageId,
            @t_2("currencyId") int currencyId,
            @t_2("deliveryCountryId") int deliveryCountryId,
            g_2<? super p0_2<ApiResult<ApiResponseBasketCount>>> continuation);

    @o_2("Basket/AddToBasketV2")
    Object addToBasket(
            @a_2 AmberApiRequestAddToBasket body,
            g_2<? super p0_2<ApiResult<ApiResponseAddToBasket>>> continuation);
}
