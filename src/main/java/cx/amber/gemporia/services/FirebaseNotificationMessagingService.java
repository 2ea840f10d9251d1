/*
 * A Firebase messaging service whose token-refresh callback only logs a fixed debug message and
 * keeps nothing from the token.
 */
package cx.amber.gemporia.services;

import timber.log.Timber;

import com.google.firebase.messaging.FirebaseMessagingService;

public final class FirebaseNotificationMessagingService extends FirebaseMessagingService {

    @Override
    public void onNewToken(String token) {
        Timber.d("myNewToken");
    }
}
