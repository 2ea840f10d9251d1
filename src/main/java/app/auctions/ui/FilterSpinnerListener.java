/*
 * View holder for one dropdown filter row, reacting both to spinner choices and to taps on its
 * remove icon. A choice writes the chosen option's value into the filter fragment's shared request
 * params, stores that JSON in the view model and starts a search. A remove tap deletes the
 * filter's parameter, searches again and has the adapter rebind the row. Choices act only once
 * initialized is false, and the constructor sets it true.
 */
package app.auctions.ui;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import cx.amber.auctionslibdata.network.models.ProductSearchFilter;

import binding.FilterDropdownBinding;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class FilterSpinnerListener extends RecyclerView.ViewHolder implements AdapterView.OnItemSelectedListener, View.OnClickListener {

    public final SearchFilterAdapter host;
    public final FilterDropdownBinding binding;
    /**
     * The filter this row shows; while it is null, neither handler changes the request params.
     */
    public ProductSearchFilter selectedFilter;
    public boolean initialized;
    public final Handler handler;

    public static final int DEFAULT_FILTER_INDEX = 0;

    public FilterSpinnerListener(SearchFilterAdapter parent, FilterDropdownBinding viewBinding) {
        super(viewBinding.getRoot());
        Handler handler = new Handler(Looper.getMainLooper());
        this.host = parent;
        this.binding = viewBinding;
        this.initialized = true;
        this.handler = handler;
        ((Spinner) viewBinding.spinner).setOnItemSelectedListener(this);
        ((ImageView) viewBinding.removeIcon).setOnClickListener(this);
    }

    @Override
    public void onNothingSelected(AdapterView parent) {
    }

    @Override
    public void onItemSelected(AdapterView parent, View view, int position, long id) {
        boolean initialized = this.initialized;
        if (!initialized) {
            if ((this.selectedFilter != null)) {
                ProductSearchFilter selectedFilter = this.selectedFilter;
                // Spinner position p maps to option p - 1, clamped at 0, so positions 0 and 1 both
                // pick the first option. Example: position 3 picks options.get(2).
                ProductSearchFilter.FilterOption filterOption = (ProductSearchFilter.FilterOption)selectedFilter.getOptions().get(Math.max(position - 1, 0));
                // A value that does not parse as an int counts as 0, so it goes under the positive
                // parameter.
                Integer numberInt = StringsKt.toIntOrNull(filterOption.getValue());
                if (numberInt == null) {
                    numberInt = 0;
                }
                // Negative option values are sent under the negative parameter
                if (numberInt >= 0) {
                    // Example: value "7" is stored under the filter's parameter and "-7" under its
                    // negative parameter, both as the unchanged string; addProperty replaces any
                    // earlier value under that name.
                    this.host.filter.getRequestParams().addProperty(this.selectedFilter.getParameter(), filterOption.getValue());
                    this.host.filter.getFilterViewModel().setRequestDemoSearchJson(this.host.filter.getRequestParams()); this.host.filter.getFilterViewModel().performSearch(true);
                } else {
                    this.host.filter.getRequestParams().addProperty(this.selectedFilter.getNegativeParameter(), filterOption.getValue());
                    this.host.filter.getFilterViewModel().setRequestDemoSearchJson(this.host.filter.getRequestParams()); this.host.filter.getFilterViewModel().performSearch(true);
                }
            }
            ((ImageView)this.binding.removeIcon).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        // Only the remove icon is handled; clicks on any other view are ignored.
        if (Intrinsics.areEqual(view, (ImageView)this.binding.removeIcon)) {
            if (!(this.selectedFilter != null)) {
                return;
            }
            ProductSearchFilter selectedFilter = this.selectedFilter;
            this.host.filter.getRequestParams().remove(selectedFilter.getParameter());
            this.host.filter.getFilterViewModel().setRequestDemoSearchJson(this.host.filter.getRequestParams()); this.host.filter.getFilterViewModel().performSearch(true);
            this.host.filter.getFilterViewModel().isRequestDemoSearching().setValue(false);
            // notifyItemChanged makes the adapter rebind this row at its current adapter position.
            this.host.notifyItemChanged(this.getBindingAdapterPosition());
        }
    }
}
