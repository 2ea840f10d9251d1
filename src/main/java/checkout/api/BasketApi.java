package checkout.api;

import annotation.lookup.f_2;
import annotation.lookup.o_2;
import annotation.lookup.t_2;

import cx.amber.checkout.data.models.ApiRequestBasketUpdateSubscriptionFrequency;
import cx.amber.checkout.data.models.ApiRequestBasketWishlistItemTransfer;
import cx.amber.checkout.data.models.ApiRequestUpdateBasketItemQty;
import cx.amber.checkout.data.models.ApiRequestUpdateBasketItemSplitPay;
import cx.amber.checkout.data.models.ApiResponseGetBasket;
import cx.amber.gemporia.core.data.network.models.ApiResult;

import hh.g_2;

import yi.p0_2;

/**
 * Basket endpoints. Each call takes a continuation and wraps the response body in ApiResult.
 */
public interface BasketApi {
    /**
     * Both transfer endpoints take the same request type, so only the path decides which way the
     * item moves.
     */
    @o_2("Basket/WishListItemToBasket")
    Object moveWishListItemToBasket(@aj.a_2 ApiRequestBasketWishlistItemTransfer apiRequestBasketWishlistItemTransfer, g_2<? super p0_2<ApiResult<Object>>> continuation);

    @o_2("Basket/BasketItemToWishList")
    Object moveBasketItemToWishList(@aj.a_2 ApiRequestBasketWishlistItemTransfer apiRequestBasketWishlistItemTransfer, g_2<? super p0_2<ApiResult<Object>>> continuation);

    @o_2("Basket/BasketItemQty")
    Object updateBasketItemQty(@aj.a_2 ApiRequestUpdateBasketItemQty apiRequestUpdateBasketItemQty, g_2<? super p0_2<ApiResult<Object>>> continuation);

    @o_2("Basket/BasketItemSplitPayStatus")
    Object updateBasketItemSplitPayStatus(@aj.a_2 ApiRequestUpdateBasketItemSplitPay apiRequestUpdateBasketItemSplitPay, g_2<? super p0_2<ApiResult<Object>>> continuation);

    /**
     * This is the only read here; its values go as query parameters. wishListId is a boxed
     * Integer, so it may be null.
     */
    @f_2("Basket/BasketV2")
    Object getBasket(@t_2("languageId") int languageId, @t_2("currencyId") int currencyId, @t_2("deliveryCountryId") int deliveryCountryId, @t_2("wishListId") Integer wishListId, g_2<? super p0_2<ApiResult<ApiResponseGetBasket>>> continuation);

    /**
     * Like the other writes, this posts a request body and expects no typed payload.
     */
    @o_2("Basket/UpdateSubscriptionFrequency")
    Object updateSubscriptionFrequency(@aj.a_2 ApiRequestBasketUpdateSubscriptionFrequency apiRequestBasketUpdateSubscriptionFrequency, g_2<? super p0_2<ApiResult<Object>>> continuation);
}
