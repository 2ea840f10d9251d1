/*
 * Runnable that takes one heap sample from its collector for the given session and adds it to the
 * collector's samples queue if it is not null.
 */
package app.monitor;

import zb.d_2;

public final class MemorySampleTask implements Runnable {
    public final MemoryGaugeCollector collector;
    public final yb.e_2 session;
    public final int kind;

    public MemorySampleTask(MemoryGaugeCollector collector, yb.e_2 session, int of) {
        this.kind = of;
        this.collector = collector;
        this.session = session;
    }

    @Override  // java.lang.Runnable
    public final void run() {
        d_2 memoryMetricSnapshot;
        // Kind 0 is the periodic task and kind 1 the one-shot from scheduleOnce, but both branches
        // do the same work; default shares case 0, so any other kind samples too.
        switch (kind) {
            default:
            case 0:
                MemoryGaugeCollector collector = this.collector;
                memoryMetricSnapshot = collector.collectSnapshot(session);
                if (memoryMetricSnapshot != null) {
                    collector.samples.add(memoryMetricSnapshot);
                }
                return;
            case 1:
                MemoryGaugeCollector collector2 = this.collector;
                memoryMetricSnapshot = collector2.collectSnapshot(session);
                if (memoryMetricSnapshot != null) {
                    collector2.samples.add(memoryMetricSnapshot);
                    return;
                }
                return;
        }
    }
}
