/*
 * Turns count events per window of the given unit into events per second.
 */
package app.util;

import java.util.concurrent.TimeUnit;

public final class Rate {
    public final long count;
    public final long window;
    public final TimeUnit unit;

    public Rate(long count, long window, TimeUnit unit) {
		this.count = count;
        this.window = window;
        this.unit = unit;
    }

    public final double perSecond() {
        switch (unit) {
            case NANOSECONDS:
                // Sub-second units scale up by the number of units in one second: 5 events per 500
                // ms gives 5 / 500 * 1000 = 10.0. Double division means a zero window gives
                // infinity rather than throwing.
                return (count / (double) window) * TimeUnit.SECONDS.toNanos(1);
            case MICROSECONDS:
                return (count / (double) window) * TimeUnit.SECONDS.toMicros(1);
            case MILLISECONDS:
                return (count / (double) window) * TimeUnit.SECONDS.toMillis(1);
            // For example, 120 events per 2 minutes gives 120 / 120 = 1.0.
            default:
                // units of a second or longer: divide by the window length in seconds
                return (double) count / unit.toSeconds(window);
        }
    }
}
