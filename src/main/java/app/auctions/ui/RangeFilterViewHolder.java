/*
 * View holder for a range filter row drawn as a two-thumb slider: thumb 0 holds the minimum and
 * thumb 1 the maximum. The slider works in integers, so bind scales each decimal bound by 10 to
 * the power of the decimal places. The constructor's listeners get the filter fragment, and thumb
 * moves also reach this holder through FilterReviewCallback.
 */
package app.auctions.ui;

import androidx.recyclerview.widget.RecyclerView;

import cx.amber.auctionslibdata.network.models.ProductSearchFilter;

import binding.ProductCardBinding;

import io.apptik.widget.MultiSlider;

public final class RangeFilterViewHolder extends RecyclerView.ViewHolder {

    public final SearchFilterAdapter host;
    public final ProductCardBinding binding;
    public ProductSearchFilter filter;
    /**
     * Holds the decimal-place count passed to bind, not an adapter position.
     */
    public int position;

    public static final int DEFAULT_POSITION = 0;

    public RangeFilterViewHolder(SearchFilterAdapter parent, ProductCardBinding viewBinding) {
        super(viewBinding.rootView);
        this.host = parent;
        this.binding = viewBinding;
        MultiSlider slider = (MultiSlider) viewBinding.divider;
        slider.setOnThumbValueChangeListener(new FilterReviewCallback(this, parent.filter));
        slider.setOnTrackingChangeListener(new RangeTrackingListener(parent.filter));
    }

    /**
     * Used to bind to the view and set its attributes
     * @param filter The range filter which will be represented by this holder
     * @param decimalPlaces The number of decimal points the slider must use
     */
    public final void bind(final ProductSearchFilter filter, final int decimalPlaces) {
        this.position = decimalPlaces;
        ProductCardBinding viewBinding = this.binding;
        viewBinding.titleText.setText(filter.getName());
        ProductSearchFilter.FilterRange range = filter.getRange();
        MultiSlider slider = (MultiSlider) viewBinding.divider;
        // Example: a maximum of 12.5 with 2 decimal places becomes a slider max of 1250, and the
        // int cast truncates any further digits.
        slider.setMax((int)(range.getMaximum().getValue() * (Math.pow(10.0, decimalPlaces))));
        slider.setMin((int)(range.getMinimum().getValue() * (Math.pow(10.0, decimalPlaces))));
        this.filter = filter;
        // A value already in the request params under the bound's value string is used as an int
        // without scaling. Otherwise the bound's selected value, or else its limit, is scaled like
        // the slider range.
        slider.getThumb(1).setValue(host.filter.getRequestParams().get(range.getMaximum().getValueString()) != null
                ? host.filter.getRequestParams().get(range.getMaximum().getValueString()).getAsInt()
                : (int)((range.getMaximum().getSelectedValue() != null ? range.getMaximum().getSelectedValue() : range.getMaximum().getValue()) * (Math.pow(10.0, decimalPlaces))));
        slider.getThumb(0).setValue(host.filter.getRequestParams().get(range.getMinimum().getValueString()) != null
                ? host.filter.getRequestParams().get(range.getMinimum().getValueString()).getAsInt()
                : (int)((range.getMinimum().getSelectedValue() != null ? range.getMinimum().getSelectedValue() : range.getMinimum().getValue()) * (Math.pow(10.0, decimalPlaces))));
    }
}
