/*
 * Collects the two AppUpdateOptions fields, recording in initBits that each was set, and builds
 * the options only when both are present.
 */
package app.update;

public final class AppUpdateOptionsBuilder {
    public byte initBits;
    public boolean allowAssetPackDeletion;
    public int updateType;

    public final AppUpdateOptions build() {
        // 3 means bit 1 (type) and bit 2 (deletion flag) are both set.
        if (this.initBits == 3) {
            return new AppUpdateOptions(this.updateType, this.allowAssetPackDeletion);
        }

        StringBuilder builder = new StringBuilder();
        if ((this.initBits & 1) == 0) {
            builder.append(" appUpdateType");
        }
        if ((this.initBits & 2) == 0) {
            builder.append(" allowAssetPackDeletion");
        }

        // Example: initBits of 1 throws with "Missing required properties:
        // allowAssetPackDeletion".
        throw new IllegalStateException("Missing required properties:".concat(builder.toString()));
    }
}
