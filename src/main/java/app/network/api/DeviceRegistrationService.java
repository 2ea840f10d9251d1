/*
 * One method takes an ApiRequestRegisterDeviceDetails for "Auth/RegisterDeviceDetails"; its result
 * holds an ApiResult of plain Object, so no payload type is given.
 */
package app.network.api;

import annotation.lookup.a_2;
import annotation.lookup.o_2;

import cx.amber.gemporia.core.data.network.models.ApiRequestRegisterDeviceDetails;
import cx.amber.gemporia.core.data.network.models.ApiResult;

import hh.g_2;

import yi.p0_2;

public interface DeviceRegistrationService {
    @o_2("Auth/RegisterDeviceDetails")
    Object registerDeviceDetails(@a_2 ApiRequestRegisterDeviceDetails apiRequestRegisterDeviceDetails, g_2<? super p0_2<ApiResult<Object>>> continuation);
}
