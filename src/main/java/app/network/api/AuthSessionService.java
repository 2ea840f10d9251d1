/*
 * Declares two methods, for the strings "Auth/CustomerCookieId" and "Auth/Logout". The first takes
 * a CustomerCookieId and the second a notification token string, and both end with a g_2 parameter
 * over p0_2 of an ApiResult.
 */
package app.network.api;

import annotation.lookup.a_2;
import annotation.lookup.o_2;
import annotation.lookup.t_2;

import cx.amber.gemporia.core.data.network.models.ApiResult;
import cx.amber.gemporia.core.data.network.models.CustomerCookieId;

import hh.g_2;

import yi.p0_2;

public interface AuthSessionService {
    @o_2("Auth/CustomerCookieId")
    Object setCustomerCookieId(@a_2 CustomerCookieId customerCookieId, g_2<? super p0_2<ApiResult<CustomerCookieId>>> continuation);

    @o_2("Auth/Logout")
    Object logout(@t_2("notificationToken") String notificationToken, g_2<? super p0_2<ApiResult<Object>>> continuation);
}
