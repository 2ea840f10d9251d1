package cx.amber.gemporia.appauctions.data.cast;

import android.content.Context;
import android.content.Intent;

import logging.c_2;

import com.google.android.gms.cast.framework.media.MediaIntentReceiver;

import hb.a_2;

import z6.i_2;

/**
 * Each override runs the Cast framework's own handling first and logs the callback name only after
 * it returns. If the superclass call throws, nothing is logged.
 */
public final class CastMediaIntentReceiver extends MediaIntentReceiver {
    @Override // com.google.android.gms.cast.framework.media.MediaIntentReceiver
    public final void onReceiveActionForward(i_2 session, long stepMs) {
        a_2.l("p0", session);
        super.onReceiveActionForward(session, stepMs);
        c_2.a.c("onReceiveActionForward");
    }

    @Override // com.google.android.gms.cast.framework.media.MediaIntentReceiver
    public final void onReceiveActionMediaButton(i_2 session, Intent intent) {
        a_2.l("p0", session);
        a_2.l("p1", intent);
        super.onReceiveActionMediaButton(session, intent);
        c_2.a.c("onReceiveActionMediaButton");
    }

    @Override // com.google.android.gms.cast.framework.media.MediaIntentReceiver
    public final void onReceiveActionRewind(i_2 session, long stepMs) {
        a_2.l("p0", session);
        super.onReceiveActionRewind(session, stepMs);
        c_2.a.c("onReceiveActionRewind");
    }

    @Override // com.google.android.gms.cast.framework.media.MediaIntentReceiver
    public final void onReceiveActionSkipNext(i_2 session) {
        a_2.l("p0", session);
        super.onReceiveActionSkipNext(session);
        c_2.a.c("onReceiveActionSkipNext");
    }

    @Override // com.google.android.gms.cast.framework.media.MediaIntentReceiver
    public final void onReceiveActionSkipPrev(i_2 session) {
        a_2.l("p0", session);
        super.onReceiveActionSkipPrev(session);
        c_2.a.c("onReceiveActionSkipPrev");
    }

    @Override // com.google.android.gms.cast.framework.media.MediaIntentReceiver
    public final void onReceiveActionTogglePlayback(i_2 session) {
        a_2.l("p0", session);
        super.onReceiveActionTogglePlayback(session);
        c_2.a.c("onReceiveActionTogglePlayback");
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        a_2.l("p0", context);
        a_2.l("p1", intent);
        super.onReceive(context, intent);
        // getAction() can be null. Concatenation then logs "onReceive: null" and does not throw.
        c_2.a.c("onReceive: " + intent.getAction());
    }

    @Override // com.google.android.gms.cast.framework.media.MediaIntentReceiver
    public final void onReceiveOtherAction(Context context, String action, Intent intent) {
        a_2.l("p1", action);
        a_2.l("p2", intent);
        super.onReceiveOtherAction(context, action, intent);
        c_2.a.c("onReceiveOtherAction");
    }
}
