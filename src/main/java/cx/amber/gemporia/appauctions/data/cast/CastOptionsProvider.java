/*
 * Supplies the Cast framework's session options. It builds notification options with a single
 * stop-casting action and wraps them in media options that name this program's intent receiver,
 * expanded controller activity and image picker. It returns CastOptions aimed at the default media
 * receiver, and supplies no extra session providers.
 */
package cx.amber.gemporia.appauctions.data.cast;

import com.google.android.gms.cast.framework.media.NotificationOptions;
import com.google.android.gms.cast.framework.media.CastMediaOptions;

import android.content.Context;

import castui.CastImagePicker;

import com.google.android.gms.cast.framework.SessionProvider;

import cx.amber.gemporia.activities.ActivitySplashLoad;
import cx.amber.gemporia.appauctions.ActivityCastExpandedController;


import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import uk.co.gemtv.R;

import com.google.android.gms.cast.LaunchOptions;

import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.OptionsProvider;

public final class CastOptionsProvider implements OptionsProvider {
    @Override // z6.g_2
    public CastOptions getCastOptions(Context context) {
        // Exactly one action goes into the notification, and compat index 0 points at it for the
        // compact view.
        ArrayList actions = new ArrayList();
        actions.add("com.google.android.gms.cast.framework.action.STOP_CASTING");
        int[] compatIndices = {0};
        NotificationOptions.Builder notificationBuilder = new NotificationOptions.Builder();
        notificationBuilder.setSmallIconDrawableResId(R.drawable.ic_action_caststop);
        int size = actions.size();
        // Worked through: actions.size() is 1, so 1 > 1 is false, and index 0 lies in [0, 0].
        // These checks throw only if the list or the index array changes; for example, an empty
        // list gives size 0 and fails the first check.
        if (1 > size) {
            throw new IllegalArgumentException(String.format(Locale.ROOT, "Invalid number of compat actions: %d > %d.", 1, Integer.valueOf(size)));
        }
        int i = compatIndices[0];
        if (i < 0 || i >= size) {
            throw new IllegalArgumentException(String.format(Locale.ROOT, "Index %d in compatActionIndices out of range: [0, %d]", Integer.valueOf(i), Integer.valueOf(size - 1)));
        }
        // Both the list and the index array are copied, so later changes to the locals do not
        // reach the builder.
        notificationBuilder.setActions(new ArrayList(actions), Arrays.copyOf(compatIndices, 1));
        // Tapping the notification opens the splash activity.
        notificationBuilder.setTargetActivityClassName(ActivitySplashLoad.class.getName());
        NotificationOptions builtOptions = notificationBuilder.build();
        new NotificationOptions.Builder().build();
        NotificationOptions notificationOptions = builtOptions;
        CastImagePicker imagePicker = new CastImagePicker();
        String expandedControllerName = ActivityCastExpandedController.class.getName();
        String receiverName = CastMediaIntentReceiver.class.getName();
        CastImagePicker pickerBinder = imagePicker;
        // Media session support is on, and media intents go to CastMediaIntentReceiver.
        CastMediaOptions mediaOptions = new CastMediaOptions.Builder().setMediaIntentReceiverClassName(receiverName).setExpandedControllerActivityClassName(expandedControllerName)
                .setImagePicker(pickerBinder).setNotificationOptions(notificationOptions).setMediaSessionEnabled(true).build();
        ArrayList namespaces = new ArrayList();
        LaunchOptions launchOptions = new LaunchOptions();
        ArrayList providerList = new ArrayList();
        // The receiver app keeps running when a session ends. Saved sessions are resumed, the
        // reconnection service is on, and volume steps by about 0.05. Sessions may be transferred,
        // but remote-to-local is off.
        CastOptions castOptionsBuilder = new CastOptions.Builder()
                .setReceiverApplicationId(com.google.android.gms.cast.CastMediaControlIntent.DEFAULT_MEDIA_RECEIVER_APPLICATION_ID)
                .setSupportedNamespaces(namespaces)
                .setStopReceiverApplicationWhenEndingSession(false)
                .setLaunchOptions(launchOptions)
                .setResumeSavedSession(true)
                .setCastMediaOptions(mediaOptions)
                .setEnableReconnectionService(true)
                .setVolumeDeltaBeforeIceCreamSandwich(0.05000000074505806d)
                .setRemoteToLocalEnabled(false)
                .setSessionTransferEnabled(true)
                .build();
        return castOptionsBuilder;
    }

    @Override // z6.g_2
    public List<SessionProvider> getAdditionalSessionProviders(Context context) {
        return null;
    }
}
