/*
 * Samples this process's CPU time from its /proc stat file and queues the results. startPeriodic
 * schedules a CpuSampleTask on a single-thread scheduler at a fixed rate. Each run calls
 * collectSample, which reads the user and system tick counters, converts them to microseconds and
 * builds a j_2 together with the session's elapsed time. Non-null results build up in samples;
 * read or parse failures yield null and are dropped.
 */
package app.monitor;

import android.system.Os;
import android.system.OsConstants;

import com.google.protobuf.s_2;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import zb.j_2;

public final class CpuGaugeCollector {

    public static final long ONE_SECOND_MICROS = TimeUnit.SECONDS.toMicros(1);
    public static final rb.a_2 logger = rb.a_2.d();
    /**
     * Kernel clock ticks per second, read once; it converts the tick counters in the stat file to
     * seconds.
     */
    public final long clockTicksPerSecond;
    public final ScheduledExecutorService scheduler;
    public final String statPath;
    public final ConcurrentLinkedQueue samples;
    public ScheduledFuture collectionTask;
    /**
     * Holds -1 until startPeriodic first runs, then the last requested period.
     */
    public long intervalMs;

    public CpuGaugeCollector() {
        collectionTask = null;
        this.intervalMs = -1L;
        this.scheduler = Executors.newSingleThreadScheduledExecutor();
        this.samples = new ConcurrentLinkedQueue();
        this.statPath = "/proc/" + Integer.toString(android.os.Process.myPid()) + "/stat";
        this.clockTicksPerSecond = Os.sysconf(OsConstants._SC_CLK_TCK);
    }


    public final synchronized void startPeriodic(long intervalMs, yb.e_2 session) {
        // The interval is recorded before scheduling, so it changes even if the scheduler rejects
        // the task and collectionTask keeps its old value.
        this.intervalMs = intervalMs;
        try {
            // An initial delay of 0 takes the first sample at once; later runs follow every
            // intervalMs.
            this.collectionTask = scheduler.scheduleAtFixedRate(new CpuSampleTask(this, session, 0), 0, intervalMs, TimeUnit.MILLISECONDS);
        } catch (RejectedExecutionException e) {
            e.getMessage();
            logger.f();
        }

    }

    public final j_2 collectSample(yb.e_2 session) {
        long clockTicksPerSec = this.clockTicksPerSecond;
        // A null session yields null before the stat file is opened.
        if (session == null) {
            return null;
        }
        try {
            try (BufferedReader bufferedReader = new BufferedReader(new FileReader(this.statPath))) {
                long timeOffset = session.w;
                long elapsedTimeMicros = session.a() + timeOffset;
                // Only the first line is read; split on single spaces, zero-based indexes 13 to 16
                // hold utime, stime, cutime and cstime, the last two counting waited-for children.
                String[] split = bufferedReader.readLine().split(" ");
                long utimeTicks = Long.parseLong(split[13]);
                long cutimeTicks = Long.parseLong(split[15]);
                long stimeTicks = Long.parseLong(split[14]);
                long cstimeTicks = Long.parseLong(split[16]);

                s_2 builder = j_2.v();
                builder.i();
                j_2.s((j_2) builder.x, elapsedTimeMicros);
                // Ticks divided by ticks per second give seconds, which are then scaled to micros:
                // with 100 ticks per second and stime plus cstime of 250, this is 2.5 s, rounded
                // to 2,500,000.
                long cpuTimeSystemMicros = Math.round(((stimeTicks + cstimeTicks) / ((double) clockTicksPerSec)) * ONE_SECOND_MICROS);
                builder.i();

                j_2.u((j_2) builder.x, cpuTimeSystemMicros);

                long cpuTimeUserMicros = Math.round(((utimeTicks + cutimeTicks) / ((double) clockTicksPerSec)) * ONE_SECOND_MICROS);
                builder.i();
                j_2.t((j_2) builder.x, cpuTimeUserMicros);
                return (j_2) builder.g();
            }
        } catch (IOException | ArrayIndexOutOfBoundsException | NumberFormatException | NullPointerException e) {
            e.getMessage();
            logger.f();
            return null;
        }
    }
}
