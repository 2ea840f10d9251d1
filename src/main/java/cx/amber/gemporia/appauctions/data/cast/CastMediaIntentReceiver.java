/*
 * Broadcast receiver for Cast media intents that keeps the framework's handling and adds a Timber
 * info log to each callback. Every override calls the MediaIntentReceiver implementation first and
 * logs afterwards, so the log line appears only if the base handling returned without throwing.
 * CastOptionsProvider in this program names this class as the media intent receiver.
 */
package cx.amber.gemporia.appauctions.data.cast;

import android.content.Context;
import android.content.Intent;

import timber.log.Timber;

import com.google.android.gms.cast.framework.media.MediaIntentReceiver;


import com.google.android.gms.cast.framework.Session;

public final class CastMediaIntentReceiver extends MediaIntentReceiver {
    @Override // com.google.android.gms.cast.framework.media.MediaIntentReceiver
    public final void onReceiveActionForward(Session session, long stepMs) {
        // stepMs is forwarded unchanged, and only the callback name is logged, not the step.
        super.onReceiveActionForward(session, stepMs);
        Timber.i("onReceiveActionForward");
    }

    @Override // com.google.android.gms.cast.framework.media.MediaIntentReceiver
    public final void onReceiveActionMediaButton(Session session, Intent intent) {
        super.onReceiveActionMediaButton(session, intent);
        Timber.i("onReceiveActionMediaButton");
    }

    @Override // com.google.android.gms.cast.framework.media.MediaIntentReceiver
    public final void onReceiveActionRewind(Session session, long stepMs) {
        super.onReceiveActionRewind(session, stepMs);
        Timber.i("onReceiveActionRewind");
    }

    @Override // com.google.android.gms.cast.framework.media.MediaIntentReceiver
    public final void onReceiveActionSkipNext(Session session) {
        super.onReceiveActionSkipNext(session);
        Timber.i("onReceiveActionSkipNext");
    }

    @Override // com.google.android.gms.cast.framework.media.MediaIntentReceiver
    public final void onReceiveActionSkipPrev(Session session) {
        super.onReceiveActionSkipPrev(session);
        Timber.i("onReceiveActionSkipPrev");
    }

    @Override // com.google.android.gms.cast.framework.media.MediaIntentReceiver
    public final void onReceiveActionTogglePlayback(Session session) {
        super.onReceiveActionTogglePlayback(session);
        Timber.i("onReceiveActionTogglePlayback");
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        // The action is logged after super.onReceive returns, so any per-action log written during
        // that call comes before it. A null action prints as "null".
        super.onReceive(context, intent);
        Timber.i("onReceive: " + intent.getAction());
    }

    @Override // com.google.android.gms.cast.framework.media.MediaIntentReceiver
    public final void onReceiveOtherAction(Context context, String action, Intent intent) {
        // Only fixed text is logged here; the action string passed in is not.
        super.onReceiveOtherAction(context, action, intent);
        Timber.i("onReceiveOtherAction");
    }
}
