/*
 * Mutable settings that LocationRequestHolder reads once when it builds a request; both fields
 * default to zero.
 */
package app.location;

public final class LocationOptions {
    public int priority = 0;
    public long fastestIntervalMs = 0L;
}
