/*
 * Success listener that, when its task completes, passes the stored GoogleLiveTrackingClient, the
 * start/stop callback and the result cast to Void to one of two static handlers: mode 0 goes to e,
 * any other mode to j.
 */
package com.mapbox.common.location;

import i8.SuccessCallback;

public final class b_2 implements SuccessCallback {
    public final int mode;
    public final LocationClientStartStopCallback callback;
    public final GoogleLiveTrackingClient client;

    public b_2(GoogleLiveTrackingClient googleLiveTrackingClient, LocationClientStartStopCallback locationClientStartStopCallback, int mode) {
        this.mode = mode;
        this.client = googleLiveTrackingClient;
        this.callback = locationClientStartStopCallback;
    }

    @Override
    public final void onSuccess(Object result) {
        switch (this.mode) {
            case 0:
                GoogleLiveTrackingClient.e(this.client, this.callback, (Void) result);
                return;
            default:
                GoogleLiveTrackingClient.j(this.client, this.callback, (Void) result);
                return;
        }
    }
}
