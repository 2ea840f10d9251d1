package app.base;

import pa.i_2;
import pa.j_2;
import pa.m_2;

/**
 * Forwards log messages above info priority to the crash reporter as custom keys and log entries.
 */
public final class CrashReportingTree extends bj.b_2 {
    /**
     * Any other priority is reported, including warn (5), error (6) and values outside the usual
     * range.
     */
    @Override
    public final void d(int priority, String tag, String message) {
        // priorities 2 to 4 (verbose, debug, info) are not reported
        if (priority != 2 && priority != 3 && priority != 4) {
            la.d_2 priorityInstance = la.d_2.a();
            priorityInstance.a.c(this.priorityKey, Integer.toString(priority));
            la.d_2 tagInstance = la.d_2.a();
            if (tag == null) {
                // A null tag becomes an empty string, so the tag key is always set.
                tag = "";
            }
            tagInstance.a.c(this.tagKey, tag);
            la.d_2 messageInstance = la.d_2.a();
            messageInstance.a.c(this.messageKey, message);
            m_2 recorder = la.d_2.a().a;
            // The time passed on is relative to recorder.c: with 5000 now and 1000 stored, the
            // entry gets 4000.
            long currentTimeMillis = System.currentTimeMillis() - recorder.c;
            i_2 taskFactory = new i_2(recorder.f, currentTimeMillis, message);
            j_2 executor = recorder.f;
            executor.e.H(taskFactory);
        }
    }

    public final String messageKey = "message";
    public final String priorityKey = "priority";
    public final String tagKey = "tag";
}
