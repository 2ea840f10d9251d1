/*
 * Immutable value naming the update type and whether asset packs may be deleted;
 * AppUpdateInfo.getPendingIntent reads it to pick an intent. newBuilder fills both required
 * builder fields, so build on a fresh builder succeeds. equals and hashCode both use exactly the
 * two fields, which keeps them consistent.
 */
package app.update;

public final class AppUpdateOptions {
    public final int updateType;
    public final boolean allowAssetPackDeletion;

    public AppUpdateOptions(int updateType, boolean allowAssetPackDeletion) {
        this.updateType = updateType;
        this.allowAssetPackDeletion = allowAssetPackDeletion;
    }

    public static AppUpdateOptionsBuilder newBuilder(int appUpdateType) {
        AppUpdateOptionsBuilder builder = new AppUpdateOptionsBuilder();
        builder.updateType = appUpdateType;
        // Each required field sets its own bit in initBits; AppUpdateOptionsBuilder.build checks
        // that both bits are set.
        builder.initBits = (byte) (builder.initBits | 1);
        builder.allowAssetPackDeletion = false;
        builder.initBits = (byte) (builder.initBits | 2);
        return builder;
    }

    @Override
    public final boolean equals(Object anObject) {
        if (anObject == this) {
            return true;
        } else if (anObject instanceof AppUpdateOptions) {
            AppUpdateOptions other = (AppUpdateOptions) anObject;
            return this.updateType == other.updateType && this.allowAssetPackDeletion == other.allowAssetPackDeletion;
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        int deletionHash;
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false.
        if (this.allowAssetPackDeletion) {
            deletionHash = 1231;
        } else {
            deletionHash = 1237;
        }

        // The update type is XORed with and multiplied by 1000003, and int overflow simply wraps
        // before the boolean hash is XORed in.
        return (this.updateType ^ 1000003) * 1000003 ^ deletionHash;
    }

    @Override
    public final String toString() {
        String allowAssetPackDeletion = this.updateType + ", allowAssetPackDeletion=" + this.allowAssetPackDeletion + "}";
        // The prefix literal is never empty, so concat always runs; for example, type 1 without
        // deletion gives AppUpdateOptions{appUpdateType=1, allowAssetPackDeletion=false}.
        return "AppUpdateOptions{appUpdateType=".length() != 0 ? "AppUpdateOptions{appUpdateType=".concat(allowAssetPackDeletion) : new String("AppUpdateOptions{appUpdateType=") + allowAssetPackDeletion;
    }
}
