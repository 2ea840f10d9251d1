package cx.amber.gemporia.services;

import logging.c_2;

import com.google.firebase.messaging.FirebaseMessagingService;

public final class FirebaseNotificationMessagingService extends FirebaseMessagingService {

    @Override
    public void c(String token) {
        c_2.a.a("myNewToken");
    }
}
