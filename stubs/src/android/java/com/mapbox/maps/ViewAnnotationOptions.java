/*
 * Stand-in for Mapbox's ViewAnnotationOptions (the Mapbox Maps SDK is not served here): the point a view
 * annotation is pinned to.
 */
package com.mapbox.maps;

import com.mapbox.geojson.Point;

public final class ViewAnnotationOptions {
    private final Point geometry;

    private ViewAnnotationOptions(Point geometry) {
        this.geometry = geometry;
    }

    public Point getGeometry() {
        return geometry;
    }

    public static final class Builder {
        private Point geometry;

        public Builder geometry(Point geometry) {
            this.geometry = geometry;
            return this;
        }

        public ViewAnnotationOptions build() {
            return new ViewAnnotationOptions(geometry);
        }
    }
}
