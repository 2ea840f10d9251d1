/*
 * One method takes an AmberCustomerWebsitePreference for "Customer/CustomerWebsitePreferences";
 * unlike its neighbours, its result type is p0_2 of plain Object, with no ApiResult wrapper.
 */
package app.network.api;

import annotation.lookup.a_2;
import annotation.lookup.o_2;

import cx.amber.gemporia.core.data.network.models.AmberCustomerWebsitePreference;

import hh.g_2;

import yi.p0_2;

public interface CustomerPreferencesService {
    @o_2("Customer/CustomerWebsitePreferences")
    Object saveCustomerWebsitePreferences(@a_2 AmberCustomerWebsitePreference amberCustomerWebsitePreference, g_2<? super p0_2<Object>> continuation);
}
