/*
 * Stand-in for Mapbox's ViewAnnotationManager (the Mapbox Maps SDK is not served here): views pinned to
 * points of the map, laid out by the MapView.
 */
package com.mapbox.maps;

import android.view.LayoutInflater;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public final class ViewAnnotationManager {
    private final MapView mapView;
    final List<View> views = new ArrayList<>();
    final List<ViewAnnotationOptions> options = new ArrayList<>();

    ViewAnnotationManager(MapView mapView) {
        this.mapView = mapView;
    }

    public View addViewAnnotation(int layoutId, ViewAnnotationOptions options) {
        View view = LayoutInflater.from(mapView.getContext()).inflate(layoutId, mapView, false);
        views.add(view);
        this.options.add(options);
        mapView.addView(view);
        return view;
    }

    public void removeAllViewAnnotations() {
        for (View view : views) {
            mapView.removeView(view);
        }
        views.clear();
        options.clear();
    }
}
