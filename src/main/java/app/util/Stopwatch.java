package app.util;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelCreatorFactory;

import java.util.concurrent.TimeUnit;

/**
 * Elapsed readings use only startNanos, so changes to the wall clock do not shift them;
 * startMicros keeps the wall-clock start.
 */
public final class Stopwatch implements android.os.Parcelable {


    public long startMicros;
    public long startNanos;


    public Stopwatch() {
        startMicros = TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis());
        startNanos = System.nanoTime();
    }

    public Stopwatch(long microTime) {
        this.startMicros = microTime;
        // The monotonic start sits as far before now as microTime sits before the current wall-clock time.
        long nowMicros = TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis());
        this.startNanos = System.nanoTime() - TimeUnit.MICROSECONDS.toNanos(nowMicros - this.startMicros);
    }

    public final long getStartMicros() {
        return this.startMicros;
    }

    /**
     * @return the number of microseconds elapsed since this timer started.
     */
    public final long elapsedMicros() {
        return TimeUnit.NANOSECONDS.toMicros(System.nanoTime() - startNanos);
    }

    /**
     * @return the number of microseconds from this timer's start to the supplied timer's start.
     */
    public final long elapsedMicrosSince(Stopwatch other) {
        // The result is positive when other started later. Starts 2,000,000 ns apart give 2,000.
        return TimeUnit.NANOSECONDS.toMicros(other.startNanos - this.startNanos);
    }

    /**
     * resets the timer
     */
    public final void reset() {
        // Both fields are refreshed together, so start and elapsed readings stay consistent.
        this.startMicros = TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis());
        this.startNanos = System.nanoTime();
    }


    /* Parcelable */
    /**
     * Describe the kinds of special objects contained in this Parcelable
     * instance's marshaled representation. For example, if the object will
     * include a file descriptor in the output of {@link #writeToParcel(android.os.Parcel, int)},
     * the return value of this method must include the
     * {@link #CONTENTS_FILE_DESCRIPTOR} bit.
     *
     * @return a bitmask indicating the set of special object types marshaled
     * by this Parcelable object instance.
     */
    @Override
    public final int describeContents() {
        // Only two longs are written, so there are no special contents to flag.
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor: startMicros first, then startNanos.
        dest.writeLong(this.startMicros);
        dest.writeLong(this.startNanos);
    }

    public Stopwatch(Parcel in) {
        // Reads in the same order writeToParcel writes.
        this.startMicros = in.readLong();
        this.startNanos = in.readLong();
    }


    /**
     * Interface that must be implemented and provided as a public CREATOR field
     * that generates instances of your Parcelable class from a Parcel.
     */
    public static final Parcelable.Creator<Stopwatch> CREATOR = new ParcelCreatorFactory(20);
}
