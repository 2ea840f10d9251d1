/*
 * Runnable that stores a map entry and an Expected result and, when run, passes both to a static
 * handler chosen by mode: 0 and 1 go to LifecycleMonitorAndroid, any other mode to
 * BaseLiveTrackingClient.
 */
package com.mapbox.common;

import com.mapbox.bindgen.Expected;
import com.mapbox.common.location.BaseLiveTrackingClient;

import java.util.Map;

public final class b_2 implements Runnable {
    public final int mode;
    public final Map.Entry entry;
    public final Expected result;

    /**
     * The mode argument comes last here, but first in the sibling Runnables' field order.
     */
    public b_2(Map.Entry entry, Expected expected, int mode) {
        this.mode = mode;
        this.entry = entry;
        this.result = expected;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        Expected expected = this.result;
        Map.Entry entry = this.entry;
        switch (mode) {
            case 0:
                LifecycleMonitorAndroid.c(entry, expected);
                return;
            case 1:
                LifecycleMonitorAndroid.a(entry, expected);
                return;
            default:
                BaseLiveTrackingClient.d(entry, expected);
                return;
        }
    }
}
