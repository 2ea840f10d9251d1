/*
 * Samples the app's Java heap use from Runtime and queues the results. scheduleOnce runs a single
 * MemorySampleTask at once, and startPeriodic repeats one at a fixed rate, both on the same
 * single-thread scheduler. Each run calls collectSnapshot, which puts the session's elapsed time
 * and the used heap divided by 1024 into a d_2 that the task adds to samples.
 */
package app.monitor;

import com.google.protobuf.s_2;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import zb.d_2;

public final class MemoryGaugeCollector {
    public static final rb.a_2 logger = rb.a_2.d(); public final ConcurrentLinkedQueue samples;
    public final Runtime runtime;
    public final ScheduledExecutorService scheduler; public ScheduledFuture collectionTask;
    public long intervalMs;

    public MemoryGaugeCollector() {
        collectionTask = null;
        this.intervalMs = -1L;
        this.scheduler = Executors.newSingleThreadScheduledExecutor();
        this.samples = new ConcurrentLinkedQueue();
        this.runtime = Runtime.getRuntime();
    }

    public final synchronized void scheduleOnce(yb.e_2 session) {
        try {
            this.scheduler.schedule(new MemorySampleTask(this, session, 1), 0, TimeUnit.MILLISECONDS);
        } catch (RejectedExecutionException e) {
            e.getMessage();
            logger.f();
        }

    }

    public final synchronized void startPeriodic(long intervalMs, yb.e_2 session) {
        // Set before scheduling, so it holds the new period even if scheduling is rejected.
        this.intervalMs = intervalMs;
        try {
            this.collectionTask = scheduler.scheduleAtFixedRate(new MemorySampleTask(this, session, 0), 0, intervalMs, TimeUnit.MILLISECONDS);
        } catch (RejectedExecutionException e) {
            e.getMessage();
            logger.f();
        }

    }

    public final d_2 collectSnapshot(yb.e_2 session) {
        if (session == null) { return null;}
        long timeOffset = session.w;
        long elapsedTimeMicros = session.a() + timeOffset;

        s_2 builder = d_2.u();
        builder.i();

        d_2.s((d_2) builder.x, elapsedTimeMicros);
        long memTotal = runtime.totalMemory();
        long memFree = runtime.freeMemory();
        // Used heap is total minus free: with total 67,108,864 and free 16,777,216, used is
        // 50,331,648 bytes, which the division by 1024 turns into 49,152; any remainder is
        // truncated.
        long memUsed = memTotal - memFree;
        int heapAvailable = p7.a_2.J(memUsed * 1L / 1024L);
        builder.i();

        d_2.t((d_2) builder.x, heapAvailable);

        return (d_2) builder.g();
    }
}
