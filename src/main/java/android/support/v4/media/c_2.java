/*
 * Static one-line helpers that pass straight through to Android platform calls, so callers reach
 * these APIs through a single class. Each method takes the platform object and argument and
 * returns the platform result unchanged.
 */
package android.support.v4.media;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Icon;
import android.media.MediaDescription;
import android.net.Uri;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.util.ArraySet;

import uk.co.gemtv.R;

public abstract class c_2 {
    /**
     * Returns the platform permission result for the calling context:
     * PackageManager.PERMISSION_GRANTED (0) or PERMISSION_DENIED (-1).
     */
    public static int b(Context context) {
        return context.checkSelfPermission("android.permission.UPDATE_DEVICE_STATS");
    }

    public static int c(Resources resources) {
        // Passes a null theme, so the color is resolved from resources without theme attributes.
        return resources.getColor(R.color.exo_edit_mode_background_color, null);
    }

    public static Notification.Action.Builder e(Icon icon, CharSequence charSequence, PendingIntent pendingIntent) {
        return new Notification.Action.Builder(icon, charSequence, pendingIntent);
    }

    public static ArraySet h() {
        return new ArraySet();
    }

    public static Object n(Context context) {
        // Result is typed Object, so callers must cast it to NotificationManager themselves.
        return context.getSystemService(NotificationManager.class);
    }

    public static void u(MediaDescription.Builder builder, Uri uri) {
        builder.setMediaUri(uri);
    }

    public static void w(StaticLayout.Builder builder, TextDirectionHeuristic textDirectionHeuristic) {
        builder.setTextDirection(textDirectionHeuristic);
    }
}
