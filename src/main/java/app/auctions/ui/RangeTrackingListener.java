package app.auctions.ui;

import app.ui.slider.TrackingListener;

import cx.amber.gemporia.appauctions.FragmentRequestDemoFilter;

/**
 * Slider tracking listener bound to the filter fragment. It declares no methods here.
 */
public final class RangeTrackingListener implements TrackingListener {

    public final FragmentRequestDemoFilter filter;

    public RangeTrackingListener(FragmentRequestDemoFilter filter) {
        this.filter = filter;
    }
}
