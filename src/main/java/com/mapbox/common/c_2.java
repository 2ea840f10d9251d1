/*
 * Runnable that stores an observer-like object and a value, then on run casts both to the types
 * the chosen handler expects and calls it. Modes 0 to 6 select lifecycle, battery, live tracking,
 * movement, snapshot and EGL handlers, and any other mode shows a QR code on a
 * GiftCardPendingFragment. The casts happen only inside run, so a mode that doesn't match its
 * arguments fails there with ClassCastException, not at construction.
 */
package com.mapbox.common;

import com.mapbox.bindgen.Expected;
import com.mapbox.common.battery.AndroidBatteryMonitor;
import com.mapbox.common.location.BaseLiveTrackingClient;
import com.mapbox.common.location.LiveTrackingState;
import com.mapbox.common.movement.AndroidMovementMonitor;
import com.mapbox.maps.MapView;
import com.mapbox.maps.renderer.MapboxRenderer;
import com.mapbox.maps.renderer.RendererError;
import com.mapbox.maps.renderer.RendererSetupErrorListener;
import com.mapbox.maps.renderer.egl.EGLCore;

import cx.amber.gemporia.core.data.room.mycollection.entities.MyCollectionItemSmall;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.Map;

import reflect.PropertyDescriptor;

import app.mycollection.ui2.GiftCardPendingFragment;

public final class c_2 implements Runnable {
    public final int mode;
    public final Object observer;
    public final Object value;

    /**
     * Arguments are ordered observer, mode, value, so the mode sits in the middle, unlike the
     * field order.
     */
    public c_2(Object observer, int mode, Object value) {
        this.mode = mode;
        this.observer = observer;
        this.value = value;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        Object value = this.value;
        Object observer = this.observer;
        // Each case pairs its two casts with one handler; a new mode needs its own case with
        // matching casts.
        switch (mode) {
            case 0:
                LifecycleMonitorAndroid.d((Map.Entry) observer, (LifecycleState) value);
                return;
            case 1:
                AndroidBatteryMonitor.a((BatteryMonitorObserver) observer, (Expected) value);
                return;
            case 2:
                BaseLiveTrackingClient.c((Map.Entry) observer, (LiveTrackingState) value);
                return;
            case 3:
                AndroidMovementMonitor.a((MovementModeObserver) observer, (MovementInfo) value);
                return;
            case 4:
                MapboxRenderer.a((MapView.OnSnapshotReady) observer, (MapboxRenderer) value);
                return;
            case 5:
                EGLCore.a((LinkedList) observer, (RendererSetupErrorListener) value);
                return;
            case 6:
                EGLCore.b((HashSet) observer, (RendererError) value);
                return;
            // Every mode outside 0 to 6 ends here, so observer must be a GiftCardPendingFragment
            // and value a MyCollectionItemSmall.
            default:
                GiftCardPendingFragment giftCardPendingFragment = (GiftCardPendingFragment) observer;
                MyCollectionItemSmall myCollectionItemSmall = (MyCollectionItemSmall) value;
                PropertyDescriptor[] delegatedProperties = GiftCardPendingFragment.$$delegatedProperties;
                giftCardPendingFragment.showQrCode(myCollectionItemSmall);
                return;
        }
    }
}
