package app.auctions.ui;

import io.apptik.widget.MultiSlider;

import cx.amber.gemporia.appauctions.FragmentRequestDemoFilter;

/**
 * Slider tracking listener bound to the filter fragment. Its tracking callbacks take no action.
 */
public final class RangeTrackingListener implements MultiSlider.OnTrackingChangeListener {

    public final FragmentRequestDemoFilter filter;

    public RangeTrackingListener(FragmentRequestDemoFilter filter) {
        this.filter = filter;
    }

    @Override
    public void onStartTrackingTouch(MultiSlider multiSlider, MultiSlider.Thumb thumb, int value) {
    }

    @Override
    public void onStopTrackingTouch(MultiSlider multiSlider, MultiSlider.Thumb thumb, int value) {
    }
}
