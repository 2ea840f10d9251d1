/*
 * Bridges the location engine's untyped callback to LocationResultListener. A success result is
 * cast to LocationEngineResult and wrapped in a LocationResultHolder before it is forwarded. A
 * failure's exception is passed through unchanged.
 */
package app.location;

import com.mapbox.common.location.compat.LocationEngineCallback;
import com.mapbox.common.location.compat.LocationEngineResult;

public final class LocationCallbackAdapter implements LocationEngineCallback {

    public final LocationResultListener listener;

    public LocationCallbackAdapter(LocationResultListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onSuccess(Object result) {
        LocationResultHolder r = new LocationResultHolder((LocationEngineResult) result);
        listener.onSuccess(r);
    }

    @Override
    public final void onFailure(java.lang.Exception exception) {
        listener.onFailure(exception);
    }
}
