/*
 * Stand-in for Mapbox's GeoJSON Point (the Mapbox Maps SDK is not served here): a longitude and latitude,
 * as the My Jewellery origins map uses it.
 */
package com.mapbox.geojson;

public final class Point {
    private final double longitude;
    private final double latitude;

    private Point(double longitude, double latitude) {
        this.longitude = longitude;
        this.latitude = latitude;
    }

    public static Point fromLngLat(double longitude, double latitude) {
        return new Point(longitude, latitude);
    }

    public double longitude() {
        return longitude;
    }

    public double latitude() {
        return latitude;
    }
}
