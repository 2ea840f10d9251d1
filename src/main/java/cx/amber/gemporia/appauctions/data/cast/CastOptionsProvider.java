package cx.amber.gemporia.appauctions.data.cast;

import app.cache.e0_2;
import app.cache.h_2;

import android.content.Context;

import castui.CastImagePicker;

import com.google.android.gms.internal.cast.d_2;

import cx.amber.gemporia.activities.ActivitySplashLoad;
import cx.amber.gemporia.appauctions.ActivityCastExpandedController;

import hb.a_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import uk.co.gemtv.R;

import app.parcel.j_2;

import z6.c_2;
import z6.g_2;

/**
 * Cast options for the session: a notification with a single stop-casting action, the expanded
 * controller activity, and this package's media intent receiver.
 */
public final class CastOptionsProvider implements g_2 {
    @Override // z6.g_2
    public c_2 getCastOptions(Context context) {
        a_2.l("p0", context);
        ArrayList actions = new ArrayList();
        actions.add("com.google.android.gms.cast.framework.action.STOP_CASTING");
        // Index 0 refers to STOP_CASTING, the only action, so the compact notification shows just
        // that button.
        int[] compatIndices = {0};
        a7.g_2 notificationBuilder = new a7.g_2();
        notificationBuilder.p = R.drawable.ic_action_caststop;
        int size = actions.size();
        // These checks require at least as many actions as compat indices, with each index in [0,
        // size-1]. With one action, only index 0 passes, so the current constants never throw.
        if (1 > size) {
            throw new IllegalArgumentException(String.format(Locale.ROOT, "Invalid number of compat actions: %d > %d.", 1, Integer.valueOf(size)));
        }
        int i = compatIndices[0];
        if (i < 0 || i >= size) {
            throw new IllegalArgumentException(String.format(Locale.ROOT, "Index %d in compatActionIndices out of range: [0, %d]", Integer.valueOf(i), Integer.valueOf(size - 1)));
        }
        notificationBuilder.b = new ArrayList(actions);
        notificationBuilder.c = Arrays.copyOf(compatIndices, 1);
        // Tapping the notification opens the splash activity, not the expanded controller.
        notificationBuilder.a = ActivitySplashLoad.class.getName();
        h_2 builtOptions = notificationBuilder.a();
        new a7.g_2().a();
        h_2 notificationOptions = builtOptions;
        a7.c_2 imagePicker = new CastImagePicker();
        String expandedControllerName = ActivityCastExpandedController.class.getName();
        String receiverName = CastMediaIntentReceiver.class.getName();
        e0_2 pickerBinder = imagePicker.a;
        a7.a_2 mediaOptions = new a7.a_2(receiverName, expandedControllerName, pickerBinder, notificationOptions, false, true);
        ArrayList namespaces = new ArrayList();
        j_2 launchOptions = new j_2();
        ArrayList providerList = new ArrayList();
        c_2 castOptionsBuilder = new c_2(
                "YOUR_CAST_RECEIVER_APP_ID",
                namespaces,
                false,
                launchOptions,
                true,
                mediaOptions,
                true,
                0.05000000074505806d,
                false,
                false,
                false,
                providerList,
                true,
                0);
        return castOptionsBuilder;
    }

    @Override // z6.g_2
    public List<d_2> getAdditionalSessionProviders(Context context) {
        a_2.l("p0", context);
        // No additional session providers are supplied.
        return null;
    }
}
