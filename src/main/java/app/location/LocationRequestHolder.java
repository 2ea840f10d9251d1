/*
 * Wraps a location engine request built from LocationOptions, with equality and hashing delegated
 * to that request.
 */
package app.location;

import com.mapbox.common.location.compat.LocationEngineRequest;

import java.util.Objects;

public final class LocationRequestHolder {
    public final LocationEngineRequest request;

    public LocationRequestHolder(LocationOptions options) {
        // The interval is fixed at 1000 ms, with no minimum displacement and no batching wait.
        // Only priority and the fastest interval come from the options, and they are read once, so
        // later edits to the options do not change this request.
        request = new LocationEngineRequest.Builder(1000L)
                .setPriority(options.priority)
                .setDisplacement(0.0F)
                .setMaxWaitTime(0L)
                .setFastestInterval(options.fastestIntervalMs)
                .build();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        LocationRequestHolder that = (LocationRequestHolder) o;
        return Objects.equals(request, that.request);
    }

    @Override
    public int hashCode() {
        return Objects.hash(request);
    }
}
