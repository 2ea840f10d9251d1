/*
 * Declares two methods. One is for "Options/OptionsData", keyed by a langCulture string and typed
 * to AmberResponseOptions. The other is for "Options/AppOptions", keyed by an int osVersion and
 * typed to AmberResponseMinAppVersion.
 */
package app.network.api;

import annotation.lookup.f_2;
import annotation.lookup.t_2;

import cx.amber.gemporia.core.data.network.models.AmberResponseMinAppVersion;
import cx.amber.gemporia.core.data.network.models.AmberResponseOptions;
import cx.amber.gemporia.core.data.network.models.ApiResult;

import hh.g_2;

import yi.p0_2;

public interface OptionsService {
    @f_2("Options/OptionsData")
    Object getOptionsData(@t_2("langCulture") String langCulture, g_2<? super p0_2<ApiResult<AmberResponseOptions>>> continuation);

    @f_2("Options/AppOptions")
    Object getAppOptions(@t_2("osVersion") int osVersion, g_2<? super p0_2<ApiResult<AmberResponseMinAppVersion>>> continuation);
}
