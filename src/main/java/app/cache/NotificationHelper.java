/*
 * Static wrappers that each make one framework call on notifications, channels, a canvas or a
 * configuration, using fixed channel ids or values. Channels built here are returned and not
 * registered with the manager. These framework members are absent on older platform releases, so
 * call sites need an SDK-level check first.
 */
package app.cache;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.RectF;

public abstract class NotificationHelper {
    public static void doNothing() {
    }

    /**
     * Importance 4 is IMPORTANCE_HIGH, so notifications on this channel may make sound and peek
     * onto the screen.
     */
    public static NotificationChannel createAllChannel() {
        return new NotificationChannel("channel_all", "All", 4);
    }

    /**
     * Returns null when no channel with this id exists, and createFallbackChannel builds one with
     * the same id.
     */
    public static NotificationChannel getFallbackChannel(NotificationManager notificationManager) {
        return notificationManager.getNotificationChannel("fcm_fallback_notification_channel");
    }

    /**
     * Importance 3 is IMPORTANCE_DEFAULT, and the given string becomes the channel name the user
     * sees.
     */
    public static NotificationChannel createFallbackChannel(String str) {
        return new NotificationChannel("fcm_fallback_notification_channel", str, 3);
    }

    /**
     * Returns null when absent, as getFallbackChannel does, for the id that
     * createAvailabilityChannel uses.
     */
    public static NotificationChannel getAvailabilityChannel(NotificationManager notificationManager) {
        return notificationManager.getNotificationChannel("com.google.android.gms.availability");
    }

    public static NotificationChannel createAvailabilityChannel(String str) {
        return new NotificationChannel("com.google.android.gms.availability", str, 4);
    }

    /**
     * Removes the rectangle from the clip, so later drawing on this canvas skips that area until
     * the clip is restored.
     */
    public static void clipOutBounds(Canvas canvas, RectF rectF) {
        canvas.clipOutRect(rectF);
    }

    /**
     * The value is stored unchecked, so it must already be a valid packed color-mode value.
     */
    public static void setColorMode(Configuration configuration, int colorMode) {
        configuration.colorMode = colorMode;
    }

    /**
     * 0 is GROUP_ALERT_ALL, so both the group summary and its children may alert.
     */
    public static void setGroupAlertAll(Notification.Builder builder) {
        builder.setGroupAlertBehavior(0);
    }

    /**
     * Importance 2 is IMPORTANCE_LOW. createAssetPacksBuilder uses the same id, so this channel
     * must be registered before those notifications are posted.
     */
    public static NotificationChannel createAssetPacksChannel(String str) {
        return new NotificationChannel("playcore-assetpacks-service-notification-channel", str, 2);
    }

    public static Notification.Builder createAssetPacksBuilder(Context context) {
        return new Notification.Builder(context, "playcore-assetpacks-service-notification-channel");
    }

    /**
     * Null removes any settings text, and the same builder comes back for chaining.
     */
    public static Notification.Builder clearSettingsText(Notification.Builder builder) {
        return builder.setSettingsText(null);
    }

    /**
     * 0 is BADGE_ICON_NONE.
     */
    public static Notification.Builder resetBadgeIcon(Notification.Builder builder) {
        return builder.setBadgeIconType(0);
    }

    /**
     * A timeout of 0 means the notification is never cancelled by timeout.
     */
    public static Notification.Builder clearTimeout(Notification.Builder builder) {
        return builder.setTimeoutAfter(0L);
    }

    public static Notification.Builder createBuilder(Context context, String str) {
        return new Notification.Builder(context, str);
    }

    public static Notification.Builder clearShortcutId(Notification.Builder builder) {
        return builder.setShortcutId(null);
    }

    public static void hideBadge(NotificationChannel notificationChannel) {
        notificationChannel.setShowBadge(false);
    }

    /**
     * Importance 2, IMPORTANCE_LOW, for the cast media channel.
     */
    public static NotificationChannel createCastMediaChannel(String str) {
        return new NotificationChannel("cast_media_notification", str, 2);
    }

    public static void deleteMarketingChannel(NotificationManager notificationManager) {
        notificationManager.deleteNotificationChannel("marketing_channel");
    }

    public static void deleteOrdersChannel(NotificationManager notificationManager) {
        notificationManager.deleteNotificationChannel("orders_channel");
    }

    public static void deletePaymentsChannel(NotificationManager notificationManager) {
        notificationManager.deleteNotificationChannel("payments_channel");
    }
}
