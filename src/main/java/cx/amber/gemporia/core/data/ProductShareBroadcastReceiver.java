/*
 * Logs a Firebase Analytics "share" event when the share chooser's broadcast arrives, pairing the
 * static productCode with the share target the chooser reports. Both statics are copied into
 * locals, the event is sent only if CartTracker.firebaseAnalytics is set, and both are then reset,
 * so productCode must be set before each broadcast.
 */
package cx.amber.gemporia.core.data;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;

import app.cart.CartTracker;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class ProductShareBroadcastReceiver extends BroadcastReceiver {
    public static String productCode = "";
    public static String chosenComponent;

    @Override
    public void onReceive(Context context, Intent intent) {
        // the share sheet reports the chosen target from API 22 on
        if (Build.VERSION.SDK_INT >= 22) {
            BaseBundle extras;
            // The chooser puts a ComponentName there, not a String: its text form is logged.
            Object chosen = (intent == null || (extras = intent.getExtras()) == null) ? null : extras.get("android.intent.extra.CHOSEN_COMPONENT");
            chosenComponent = chosen == null ? null : chosen.toString();
        }
        String sharedProductCode = productCode;
        String destination = chosenComponent;
        FirebaseAnalytics firebaseAnalytics = CartTracker.firebaseAnalytics;
        if (firebaseAnalytics != null) {
            Bundle bundle = new Bundle();
            bundle.putString("item_id", sharedProductCode);
            // Below API 22 chosenComponent keeps its old value: null before the first broadcast,
            // afterwards the empty string left by the reset, which passes this check and is logged
            // as destination.
            if(destination != null) {
                bundle.putString("destination", destination);
            }
            firebaseAnalytics.logEvent("share", bundle);
        }
        // Cleared even when analytics is null, so an unlogged share's code does not carry into the
        // next one.
        productCode = "";
        chosenComponent = "";
    }
}
