/*
 * Adapts a stored callback to two callback interfaces. a() passes the value and the callback to
 * SignalRAuctionHub.invokeFunction, while onSuccess invokes the callback directly with the value.
 */
package app.base;

import cx.amber.gemporia.core.data.network.sockets.SignalRAuctionHub;

import oh.l_2;

/**
 * Passes received values on to the wrapped callback.
 */
public final class HubCallback implements aa.c_2, tg.b_2 {
    public final l_2 callback;

    public HubCallback(int i, l_2 invokable) {
        this.kind = i;
        this.callback = invokable;
    }

    @Override
    public final void a(Object obj) {
        SignalRAuctionHub.invokeFunction(callback, obj);
    }

    @Override
    public final void onSuccess(Object p0) {
        int i = this.kind;
        l_2 callback = this.callback;
        switch (i) {
            case 0:
                callback.invoke(p0);
                break;
            default:
                callback.invoke(p0);
                break;
        }
    }

    /**
     * Only picks a branch in onSuccess, and both branches invoke the callback the same way.
     */
    public final int kind;
}
