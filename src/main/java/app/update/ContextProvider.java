/*
 * Provider that returns the Context held by a wrapped module and null-checks it on every get;
 * other factories read the same module field directly.
 */
package app.update;

import android.content.Context;

import com.google.android.gms.internal.measurement.m3_2;

import play.core.protocol.Provider;

import util.Checks;

public final class ContextProvider implements Provider {
    public final m3_2 gmsModule;

    public ContextProvider(m3_2 gmsModule) {
        this.gmsModule = gmsModule;
    }

    @Override
    public final Object get() {
        Context context = this.gmsModule.w;
        Checks.checkNotNull(context);
        return context;
    }
}
