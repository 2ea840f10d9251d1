/*
 * Immutable pair of booleans, carried by Snapshot next to its time, tag and source.
 */
package app.model2;

public final class Flags {
    public final boolean first;
    public final boolean second;

    public Flags(boolean first, boolean second) {
        this.first = first;
        this.second = second;
    }
}
