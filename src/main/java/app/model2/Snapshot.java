/*
 * Immutable record tying a timestamp in microseconds to a Tag, a DataSource and a Flags pair; the
 * constructor stores each argument unchanged, with no checks.
 */
package app.model2;

import s0.DataSource;

public final class Snapshot {
    public final long timeMicros;
    public final Tag tag;
    public final DataSource source;
    public final Flags flags;

    public Snapshot(long timeMicros, Tag tag, DataSource source, Flags flags){
        this.source=source;
        this.timeMicros=timeMicros;
        this.tag=tag;
        this.flags=flags;
    }
}
