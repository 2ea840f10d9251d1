/*
 * Value wrapper around a location engine result whose equality, hash and string form all delegate
 * to that result.
 */
package app.location;

import com.mapbox.common.location.compat.LocationEngineResult;

import java.util.Objects;

public final class LocationResultHolder {
    public final LocationEngineResult result;

    public LocationResultHolder(LocationEngineResult result) {
        this.result = result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        LocationResultHolder that = (LocationResultHolder) o;
        return Objects.equals(result, that.result);
    }

    @Override
    public int hashCode() {
        return Objects.hash(result);
    }

    @Override
    public String toString() {
        // Unlike equals and hashCode, this dereferences the result directly, so a null result
        // throws NullPointerException here.
        return result.toString();
    }
}
