/*
 * Stand-in for Mapbox's MapView (the Mapbox Maps SDK is not served here): a flat world map with no
 * tiles. View annotations are placed by their longitude and latitude (equirectangular, the camera's
 * centre in the middle of the view).
 */
package com.mapbox.maps;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.mapbox.geojson.Point;

public class MapView extends FrameLayout {
    private final MapboxMap map = new MapboxMap(this);
    private final ViewAnnotationManager annotations = new ViewAnnotationManager(this);

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFFB3D4E8);
    }

    public MapboxMap getMapboxMap() {
        return map;
    }

    public ViewAnnotationManager getViewAnnotationManager() {
        return annotations;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        Point center = map.getCenter();
        int width = right - left;
        int height = bottom - top;
        for (int i = 0; i < annotations.views.size(); i++) {
            View view = annotations.views.get(i);
            Point point = annotations.options.get(i).getGeometry();
            int x = (int) (width / 2.0 + (point.longitude() - center.longitude()) / 360.0 * width) - view.getMeasuredWidth() / 2;
            int y = (int) (height / 2.0 - (point.latitude() - center.latitude()) / 180.0 * height) - view.getMeasuredHeight() / 2;
            view.layout(x, y, x + view.getMeasuredWidth(), y + view.getMeasuredHeight());
        }
    }
}
