/*
 * Declares the product endpoints under Products/: an availability lookup and a details lookup,
 * each keyed by its own set of named ids. It also has a call that posts a demo request object and
 * one that lists DemoRequestForCustomer entries for a channelId.
 */
package api;

import annotation.lookup.a_2;
import annotation.lookup.f_2;
import annotation.lookup.o_2;
import annotation.lookup.t_2;

import cx.amber.auctionslibdata.network.models.AmberProductAvailability;
import cx.amber.auctionslibdata.network.models.AmberProductDetails;
import cx.amber.auctionslibdata.network.models.ApiRequetProductDemo;
import cx.amber.auctionslibdata.network.models.ApiResponseProductDemo;
import cx.amber.auctionslibdata.network.models.DemoRequestForCustomer;
import cx.amber.gemporia.core.data.network.models.ApiResult;

import hh.g_2;

import java.util.List;

import yi.p0_2;

public interface ProductApi {

    /**
     * auctionId is a boxed Integer here, so callers may pass null for it, which the int-typed
     * auctionId of getProductDetails cannot take.
     */
    @f_2("Products/ProductAvailabilityV4")
    Object getProductAvailability(
            @t_2("websiteId") int websiteId,
            @t_2("productDetailId") int productDetailId,
            @t_2("languageId") int languageId,
            @t_2("currencyId") int currencyId,
            @t_2("deliveryCountryId") int deliveryCountryId,
            @t_2("auctionId") Integer auctionId,
            g_2<? super p0_2<ApiResult<AmberProductAvailability>>> continuation);

    /**
     * productCode is a String while the other three keys are ints. websiteId comes last here but
     * first in getProductAvailability, so the two methods expect different positions.
     */
    @f_2("Products/ProductDetailsV2")
    Object getProductDetails(
            @t_2("languageId") int languageId,
            @t_2("productCode") String productCode,
            @t_2("auctionId") int auctionId,
            @t_2("websiteId") int websiteId,
            g_2<? super p0_2<ApiResult<AmberProductDetails>>> continuation);

    /**
     * Sends the whole demo request as one object and yields an ApiResponseProductDemo.
     */
    @o_2("Products/RequestProductDemo")
    Object requestProductDemo(
            @a_2 ApiRequetProductDemo body,
            g_2<? super p0_2<ApiResult<ApiResponseProductDemo>>> continuation);

    /**
     * Carries the same method annotation as the body-sending calls, yet sends channelId as a named
     * key and no body object.
     */
    @o_2("Products/DemoRequestsForCustomer")
    Object getDemoRequestsForCustomer(
            @t_2("channelId") int channelId,
            g_2<? super p0_2<ApiResult<List<DemoRequestForCustomer>>>> continuation);
}
