/*
 * Single mode-tagged object implementing several callback interfaces, so one instance can be
 * handed to any of them; each interface method switches on mode and forwards its argument to a
 * static handler. The meaningful modes differ by method: invoke(Object) singles out 0 and 4,
 * run(Expected) 7, run(EventsServiceError) 9 and 10, run(LocationError) 1, and c(Object) 12. Every
 * other value falls to that method's default branch. An instance therefore behaves correctly only
 * when its mode suits the interface it is registered under.
 */
package com.mapbox.common.location;

import com.mapbox.bindgen.Expected;
import com.mapbox.common.EventsServiceError;
import com.mapbox.common.EventsServiceResponseCallback;
import com.mapbox.common.FlushOperationResultCallback;
import com.mapbox.common.TelemetryUtilsResponseCallback;
import com.mapbox.common.location.compat.LocationEngineImpl;
import com.mapbox.maps.MapProvider;
import com.mapbox.maps.module.telemetry.MapTelemetryImpl;

import companions.ResultScreenCompanion;

import reflect.PropertyDescriptor;

import app.mycollection.ui2.CardNotesFragment;
import screens.ResultScreen;

public final class a_2 implements Expected.Transformer, LocationClientStartStopCallback,
        GoogleLiveTrackingClient.Companion.ResolveSkipInvalidVersion, Expected.Action, FlushOperationResultCallback,
        EventsServiceResponseCallback, TelemetryUtilsResponseCallback, androidx.activity.result.b_2 {
    public final int mode;

    /**
     * The mode is fixed for the instance's life, and no method checks that it fits the interface
     * being called.
     */
    public a_2(int mode) {
        this.mode = mode;
    }

    @Override
    public final void c(Object obj) {
        switch (this.mode) {
            case 12:
                {
                    androidx.activity.result.a_2 result = (androidx.activity.result.a_2) obj;
                    ResultScreenCompanion companion = ResultScreen.Companion;
                    result.getClass();
                    return;
                }
            default:
                {
                    androidx.activity.result.a_2 result = (androidx.activity.result.a_2) obj;
                    PropertyDescriptor[] delegatedProperties = CardNotesFragment.$$delegatedProperties;
                    return;
                }
        }
    }

    /**
     * The input is cast to LocationError, so any other type throws ClassCastException; modes other
     * than 0 and 4 go to LocationServiceImpl.
     */
    @Override
    public final Object invoke(Object input) {
        switch (this.mode) {
            case 0:
                return AndroidLiveTrackingClient.e((LocationError) input);
            case 4:
                return GoogleLiveTrackingClient.i((LocationError) input);
            default:
                return LocationServiceImpl.b((LocationError) input);
        }
    }

    /**
     * Mode 7 goes to MapProvider.c and every other mode to MapProvider.a.
     */
    @Override
    public final void run(Expected expected) {
        switch (this.mode) {
            case 7:
                MapProvider.c(expected);
                return;
            default:
                MapProvider.a(expected);
                return;
        }
    }

    /**
     * Ignores mode, so every instance answers with GoogleLiveTrackingClient.g().
     */
    @Override
    public final boolean invoke() {
        return GoogleLiveTrackingClient.g();
    }

    @Override
    public final void run(EventsServiceError error) {
        switch (this.mode) {
            case 9:
                MapTelemetryImpl.a(error);
                return;
            case 10:
                MapTelemetryImpl.b(error);
                return;
            default:
                MapTelemetryImpl.c(error);
                return;
        }
    }

    /**
     * Only mode 1 reaches handler a; any other mode, including those meant for other interfaces,
     * reaches b.
     */
    @Override
    public final void run(LocationError error) {
        switch (this.mode) {
            case 1:
                BaseLiveTrackingClient.a(error);
                return;
            default:
                BaseLiveTrackingClient.b(error);
                return;
        }
    }

    /**
     * Also ignores mode and casts its argument to LocationError, throwing ClassCastException for
     * any other type.
     */
    @Override
    public final void run(Object obj) {
        LocationEngineImpl.d((LocationError) obj);
    }
}
