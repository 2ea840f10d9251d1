/*
 * Holds one snapshot of an app update's state (availability, install status, download progress and
 * up to four pending intents) and picks which intent launches an update. Every field except
 * updateFlowStarted is fixed at construction. updateFlowStarted is the single mutable flag:
 * AppUpdateManagerImpl.startUpdateFlow sets it so that one snapshot can launch at most one flow.
 */
package app.update;

import android.app.PendingIntent;

import androidx.annotation.Nullable;

public final class AppUpdateInfo {
    /**
     * Compared with totalBytesToDownload in getPendingIntent; the asset-pack fallback applies only
     * while downloaded bytes do not exceed the total.
     */
    public final long bytesDownloaded;

    @Nullable
    public final Integer availableVersionCode;
    public final int installStatus;
    public final int updateAvailability;
    /**
     * Set to true by AppUpdateManagerImpl.startUpdateFlow; once it is set, that method refuses to
     * launch another flow from this object.
     */
    public boolean updateFlowStarted = false;
    @Nullable
    public final PendingIntent flexibleAssetPackIntent;
    @Nullable
    public final PendingIntent flexibleIntent;
    @Nullable
    public final PendingIntent immediateAssetPackIntent;
    @Nullable
    public final PendingIntent immediateIntent;
    public final long totalBytesToDownload;

    public AppUpdateInfo(int updateAvailability, @Nullable Integer availableVersionCode, int installStatus, long bytesDownloaded, long totalBytesToDownload, @Nullable PendingIntent immediateIntent, @Nullable PendingIntent flexibleIntent, @Nullable PendingIntent immediateAssetPackIntent, @Nullable PendingIntent flexibleAssetPackIntent) {
        this.updateAvailability = updateAvailability;
        this.availableVersionCode = availableVersionCode;
        this.installStatus = installStatus;
        this.bytesDownloaded = bytesDownloaded;
        this.totalBytesToDownload = totalBytesToDownload;
        this.immediateIntent = immediateIntent;
        this.flexibleIntent = flexibleIntent;
        this.immediateAssetPackIntent = immediateAssetPackIntent;
        this.flexibleAssetPackIntent = flexibleAssetPackIntent;
    }

    // Picks the intent for the requested update type; the asset pack variant is used only when deletion is allowed.
    public final PendingIntent getPendingIntent(AppUpdateOptions appUpdateOptions) {
        boolean z;
        // Type 0 selects the flexible pair, type 1 the immediate pair, and any other value yields
        // null.
        int updateType = appUpdateOptions.updateType;
        if (updateType == 0) {
            // A non-null plain intent always wins over the asset-pack intent of the same type.
            if (this.flexibleIntent != null) {
                return this.flexibleIntent;
            }
            // Example: deletion allowed with 40 of 100 bytes downloaded gives z true and the
            // asset-pack intent; 120 of 100 gives z false and null.
            if (!appUpdateOptions.allowAssetPackDeletion || this.bytesDownloaded > this.totalBytesToDownload) {
                z = false;
            } else {
                z = true;
            }
            if (z) {
                return this.flexibleAssetPackIntent;
            }
            return null;
        } else if (updateType != 1) {
            return null;
        } else {
            if (this.immediateIntent != null) {
                return this.immediateIntent;
            }
            // Same byte rule as the flexible branch, applied to the immediate intents.
            if (!appUpdateOptions.allowAssetPackDeletion || this.bytesDownloaded > this.totalBytesToDownload) {
                z = false;
            } else {
                z = true;
            }
            if (z) {
                return this.immediateAssetPackIntent;
            }
            return null;
        }
    }
}
