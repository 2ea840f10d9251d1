package app.auctions.ui;

import io.apptik.widget.MultiSlider;

import cx.amber.gemporia.appauctions.FragmentRequestDemoFilter;

/**
 * Slider tracking listener bound to the filter fragment. It declares no methods here.
 */
public final class RangeTrackingListener implements MultiSlider.OnTrackingChangeListener {

    public final FragmentRequestDemoFilter filter;

    public RangeTrackingListener(FragmentRequestDemoFilter filter) {
        this.filter = filter;
    }
}
