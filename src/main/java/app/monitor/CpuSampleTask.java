/*
 * Runnable that takes one CPU sample from its collector for the given session and appends it to
 * the collector's samples queue, skipping null results.
 */
package app.monitor;

import zb.j_2;

public final class CpuSampleTask implements Runnable {
    public final CpuGaugeCollector collector;
    public final yb.e_2 session;
    public final int kind;

    public CpuSampleTask(CpuGaugeCollector collector, yb.e_2 session, int of) {
        this.kind = of;
        this.collector = collector;
        this.session = session;
    }

    @Override  // java.lang.Runnable
    public final void run() {

        // default shares case 0, so every kind value takes the same sampling path.
        switch (kind) {
            default:
            case 0:
                CpuGaugeCollector collector = this.collector;
                j_2 cpuMetricSnapshot = collector.collectSample(session);
                if (cpuMetricSnapshot != null) {
                    collector.samples.add(cpuMetricSnapshot);
                }
                break;
        }
    }
}
