/*
 * One method for "General/SubscriptionOptions" takes the language, currency and delivery country
 * ids as ints and yields an ApiResult holding a list of SettingSubscriptionFrequency.
 */
package app.network.api;

import annotation.lookup.f_2;
import annotation.lookup.t_2;

import cx.amber.gemporia.core.data.network.models.ApiResult;
import cx.amber.gemporia.core.data.room.settings.SettingSubscriptionFrequency;

import hh.g_2;

import java.util.List;

import yi.p0_2;

public interface SubscriptionOptionsService {
    @f_2("General/SubscriptionOptions")
    Object getSubscriptionOptions(@t_2("languageId") int languageId, @t_2("currencyId") int currencyId, @t_2("deliveryCountryId") int deliveryCountryId, g_2<? super p0_2<ApiResult<List<SettingSubscriptionFrequency>>>> continuation);
}
