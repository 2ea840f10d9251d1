package checkout.api;

import annotation.lookup.f_2;
import annotation.lookup.o_2;
import annotation.lookup.t_2;

import cx.amber.checkout.data.models.ApiRequestCreateReservations;
import cx.amber.checkout.data.models.ApiResponseCreateReservations;
import cx.amber.checkout.data.models.ApiResponseInvalidProductForCountry;
import cx.amber.checkout.data.models.ApiResponseOpenOrder;
import cx.amber.gemporia.core.data.network.models.ApiResult;

import hh.g_2;

import java.util.List;

import yi.p0_2;

/**
 * Checkout endpoints. Reads send query parameters; only reservation creation posts a body, and it
 * returns a list.
 */
public interface CheckoutApi {
    @o_2("Checkout/CreateReservations")
    Object createReservations(@aj.a_2 ApiRequestCreateReservations apiRequestCreateReservations, g_2<? super p0_2<ApiResult<List<ApiResponseCreateReservations>>>> continuation);

    @f_2("Checkout/DOBChallenge")
    Object getDobChallenge(@t_2("DOBChallenge") String dobChallenge, g_2<? super p0_2<ApiResult<Object>>> continuation);

    /**
     * The parameter order is currency, language, country, which differs from getBasket's language,
     * currency, country.
     */
    @f_2("Checkout/OpenOrdersV2")
    Object getOpenOrders(@t_2("currencyId") int currencyId, @t_2("languageId") int languageId, @t_2("deliveryCountryId") int deliveryCountryId, g_2<? super p0_2<ApiResult<List<ApiResponseOpenOrder>>>> continuation);

    @f_2("Checkout/DOBChallengeNeeded")
    Object isDobChallengeNeeded(g_2<? super p0_2<ApiResult<Boolean>>> continuation);

    /**
     * Positions here are deviceId, languageId, currencyId; match them by name, not by habit.
     */
    @f_2("Checkout/ValidateProductsForCountry")
    Object validateProductsForCountry(@t_2("deviceId") int deviceId, @t_2("languageId") int languageId, @t_2("currencyId") int currencyId, g_2<? super p0_2<ApiResult<List<ApiResponseInvalidProductForCountry>>>> continuation);
}
