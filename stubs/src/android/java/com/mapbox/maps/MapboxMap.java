/*
 * Stand-in for Mapbox's MapboxMap (the Mapbox Maps SDK is not served here): the map's style and camera.
 * No tiles are fetched; the style URI is kept and reported loaded, and the camera moves at once.
 */
package com.mapbox.maps;

import com.mapbox.geojson.Point;

public final class MapboxMap {
    private final MapView view;
    private String styleUri;
    private Point center = Point.fromLngLat(0, 0);

    MapboxMap(MapView view) {
        this.view = view;
    }

    public void loadStyleUri(String styleUri, OnStyleLoaded onStyleLoaded) {
        this.styleUri = styleUri;
        if (onStyleLoaded != null) {
            onStyleLoaded.onStyleLoaded(new Style(styleUri));
        }
    }

    public String getStyleUri() {
        return styleUri;
    }

    public void setCamera(CameraOptions options) {
        if (options.getCenter() != null) {
            center = options.getCenter();
        }
        view.requestLayout();
    }

    public Point getCenter() {
        return center;
    }

    public interface OnStyleLoaded {
        void onStyleLoaded(Style style);
    }

    /** A loaded style. */
    public static final class Style {
        private final String styleUri;

        Style(String styleUri) {
            this.styleUri = styleUri;
        }

        public String getStyleURI() {
            return styleUri;
        }
    }
}
