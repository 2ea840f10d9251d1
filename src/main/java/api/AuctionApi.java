/*
 * Declares the auction endpoints as interface methods, each tied to a relative path under
 * Auctions/ by its method annotation. Arguments reach the request under the names in their t_2
 * annotations, except registerAuctionInterest, whose whole request object goes in through a_2.
 * Every method returns Object and ends with a g_2 parameter typed over an ApiResult of the model
 * it yields, so that last parameter's type argument, not the return type, states what each call
 * produces.
 */
package api;

import annotation.lookup.a_2;
import annotation.lookup.f_2;
import annotation.lookup.o_2;
import annotation.lookup.t_2;

import cx.amber.auctionslibdata.network.models.AmberAuctionData;
import cx.amber.auctionslibdata.network.models.AmberMoreAuctionSection;
import cx.amber.auctionslibdata.network.models.AmberTvScheduleEntry;
import cx.amber.auctionslibdata.network.models.ApiRequestRegisterAuctionInterest;
import cx.amber.gemporia.core.data.network.models.AmberLiveChannel;
import cx.amber.gemporia.core.data.network.models.ApiResult;

import hh.g_2;

import java.util.List;

import yi.p0_2;

public interface AuctionApi {

    /**
     * Yields a list of AmberLiveChannel and takes no channelId, unlike the next two methods, which
     * send the same four keys plus channelId.
     */
    @f_2("Auctions/CurrentAuctionsChannelListV2")
    Object getCurrentAuctionsChannels(
            @t_2("languageId") int languageId,
            @t_2("currencyId") int currencyId,
            @t_2("deliveryCountryId") int deliveryCountryId,
            @t_2("socketCacheKey") String socketCacheKey,
            g_2<? super p0_2<ApiResult<List<AmberLiveChannel>>>> continuation);

    /**
     * Yields a single AmberAuctionData for one channel rather than a list.
     */
    @f_2("Auctions/CurrentAuctionDataForChannelV2")
    Object getCurrentAuctionData(
            @t_2("channelId") int channelId,
            @t_2("languageId") int languageId,
            @t_2("currencyId") int currencyId,
            @t_2("deliveryCountryId") int deliveryCountryId,
            @t_2("socketCacheKey") String socketCacheKey,
            g_2<? super p0_2<ApiResult<AmberAuctionData>>> continuation);

    /**
     * Sends the same five keys as getCurrentAuctionData in a different order. Each value is
     * labelled by its key name, but the four ints share a type, so swapping two of them at a call
     * site still compiles and sends wrong values.
     */
    @f_2("Auctions/MoreAuctionsSectionsV2")
    Object getMoreAuctionsSections(
            @t_2("languageId") int languageId,
            @t_2("currencyId") int currencyId,
            @t_2("deliveryCountryId") int deliveryCountryId,
            @t_2("channelId") int channelId,
            @t_2("socketCacheKey") String socketCacheKey,
            g_2<? super p0_2<ApiResult<List<AmberMoreAuctionSection>>>> continuation);

    /**
     * Sends one request object instead of named keys; its yield is typed as a bare Object, so no
     * response model is declared.
     */
    @o_2("Auctions/RegisterAuctionInterestV2")
    Object registerAuctionInterest(
            @a_2 ApiRequestRegisterAuctionInterest body,
            g_2<? super p0_2<ApiResult<Object>>> continuation);

    /**
     * All five keys are int and none is socketCacheKey, so only argument order at the call site
     * keeps channelGroupId, channelId, getNext and secondsOffSet apart.
     */
    @f_2("Auctions/TVSchedule")
    Object getTvSchedule(
            @t_2("channelGroupId") int channelGroupId,
            @t_2("channelId") int channelId,
            @t_2("getNext") int getNext,
            @t_2("secondsOffSet") int secondsOffSet,
            @t_2("languageId") int languageId,
            g_2<? super p0_2<ApiResult<List<AmberTvScheduleEntry>>>> continuation);
}
