/*
 * Forwards native session queries to whatever listener is stored in delegate, cast to
 * NativeSessionBridge, and answers with neutral results when none is set. The constructor
 * registers a g_2 handler holding this bridge on the registry, and deferOpenSession queues an i_2
 * event on that same registry instead of opening a session directly.
 */
package crashlytics.bridge;

import android.util.Log;

import e0.g_2;

import java.util.concurrent.atomic.AtomicReference;

import ka.r_2;

import n4.i_2;

import ra.s0_2;

import w9.j_2;

import gb.b_2;

import a0.a_2;

public final class NativeSessionBridge implements NativeSessionListener {
    public static final j_2 NO_OP_SESSION = new j_2();
    public final AtomicReference delegate = new AtomicReference<>(null);
    public final b_2 broker;

    public NativeSessionBridge(b_2 eventRegistry) {
        this.broker = eventRegistry;
        g_2 handler = new g_2(23, this);
        // The registry must also be an r_2, or this cast throws ClassCastException.
        r_2 eventBus = (r_2) eventRegistry;
        eventBus.a(handler);
    }

    public final j_2 getSession(String sessionId) {
        NativeSessionListener nativeSessionListener = (NativeSessionListener) this.delegate.get();
        // With no delegate, every caller receives the one shared NO_OP_SESSION instance.
        return nativeSessionListener == null ? NO_OP_SESSION : ((NativeSessionBridge) nativeSessionListener).getSession(sessionId);
    }

    public final boolean hasPendingSession() {
        NativeSessionListener nativeSessionListener = (NativeSessionListener) this.delegate.get();
        return nativeSessionListener != null && ((NativeSessionBridge) nativeSessionListener).hasPendingSession();
    }

    public final boolean hasSession(String sessionId) {
        NativeSessionListener nativeSessionListener = (NativeSessionListener) this.delegate.get();
        return nativeSessionListener != null && ((NativeSessionBridge) nativeSessionListener).hasSession(sessionId);
    }

    public final void deferOpenSession(String sessionId, String source, long timestamp, s0_2 sessionSettings) {
        String message = a_2.i("Deferring native open session: ", sessionId);
        // Level 2 is Log.VERBOSE, so the message is logged only when verbose logging is enabled
        // for this tag.
        if (Log.isLoggable("FirebaseCrashlytics", 2)) {
            Log.v("FirebaseCrashlytics", message, null);
        }
        i_2 openSessionEvent = new i_2(sessionId, source, timestamp, sessionSettings);
        ((r_2) this.broker).a(openSessionEvent);
    }
}
