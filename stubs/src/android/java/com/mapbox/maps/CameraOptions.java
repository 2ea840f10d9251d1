/*
 * Stand-in for Mapbox's CameraOptions (the Mapbox Maps SDK is not served here): where the camera looks.
 */
package com.mapbox.maps;

import com.mapbox.geojson.Point;

public final class CameraOptions {
    private final Point center;

    private CameraOptions(Point center) {
        this.center = center;
    }

    public Point getCenter() {
        return center;
    }

    public static final class Builder {
        private Point center;

        public Builder center(Point center) {
            this.center = center;
            return this;
        }

        public CameraOptions build() {
            return new CameraOptions(center);
        }
    }
}
