package app.base;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import timber.log.Timber;

/**
 * Forwards log messages above info priority to the crash reporter as custom keys and log entries.
 */
public final class CrashReportingTree extends Timber.Tree {
    /**
     * Any other priority is reported, including warn (5), error (6) and values outside the usual
     * range.
     */
    @Override
    protected final void log(int priority, String tag, String message, Throwable t) {
        // priorities 2 to 4 (verbose, debug, info) are not reported
        if (priority != 2 && priority != 3 && priority != 4) {
            FirebaseCrashlytics.getInstance().setCustomKey(this.priorityKey, Integer.toString(priority));
            if (tag == null) {
                // A null tag becomes an empty string, so the tag key is always set.
                tag = "";
            }
            FirebaseCrashlytics.getInstance().setCustomKey(this.tagKey, tag);
            FirebaseCrashlytics.getInstance().setCustomKey(this.messageKey, message);
            FirebaseCrashlytics.getInstance().log(message);
            if (t != null) {
                FirebaseCrashlytics.getInstance().recordException(t);
            }
        }
    }

    public final String messageKey = "message";
    public final String priorityKey = "priority";
    public final String tagKey = "tag";
}
