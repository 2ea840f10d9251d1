/*
 * Feeds the filter screen's list from the fragment's filter view model. Row 0 is a sort-order
 * spinner, and each later row shows one filter from the current product search response. A
 * filter's type id becomes its row's view type; onCreateViewHolder builds a spinner or
 * range-slider holder from it, and onBindViewHolder casts back to that holder type. Spinner rows
 * set their holder's initialized flag while binding, then post a DeferredTaskRunnable that clears
 * it after a delay, cancelling any earlier post first. Spinner selections come from the fragment's
 * request parameters or, failing that, from the options the response flags as selected.
 */
package app.auctions.ui;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.gson.JsonObject;
import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.internal.Intrinsics;

import binding.FilterDropdownBinding;
import binding.ProductCardBinding;
import cx.amber.auctionslibdata.network.models.ApiResponseProductSearch;
import cx.amber.auctionslibdata.network.models.ProductSearchFilter;
import cx.amber.auctionslibdata.network.models.ProductSearchOrderBy;
import cx.amber.gemporia.appauctions.FragmentRequestDemoFilter;
import io.apptik.widget.MultiSlider;
import sortbinding.SortByBinding;

import java.util.Iterator;
import java.util.List;

import uk.co.gemtv.R;

public final class SearchFilterAdapter extends RecyclerView.Adapter {
    /**
     * Host fragment; supplies the filter view model holding the search response and the request
     * parameters used to pick spinner selections.
     */
    public final FragmentRequestDemoFilter filter;
    /**
     * Filter type ids 1, 2 and 3 from the response are used directly as view types; 421 is used
     * only for the sort row at position 0.
     */
    public final int viewTypeFilter;
    public final int viewTypeRangeStart;
    public final int viewTypeRangeEnd;
    public final int viewTypeSortBy;

    public SearchFilterAdapter(FragmentRequestDemoFilter fragmentRequestDemoFilter) {
        this.filter = fragmentRequestDemoFilter;
        this.viewTypeFilter = 1;
        this.viewTypeRangeStart = 2;
        this.viewTypeRangeEnd = 3;
        this.viewTypeSortBy = 421;
    }

    @Override
    public final int getItemCount() {
        // The count is the number of filters plus one sort row, which is always counted because
        // row 0 is always the sort row. For example, 4 filters and 2 sort options give 5 rows.
        // With no search result yet, the count is 0.
        ApiResponseProductSearch apiResponseProductSearch = this.filter.getFilterViewModel().getProductSearchResponse().getValue();
        if (apiResponseProductSearch != null) {
            return apiResponseProductSearch.getFilters().size() + 1;
        }
        return 0;
    }

    @Override
    public final int getItemViewType(int i) {
        // Row i takes the type id of filter i - 1, read from the separate filters LiveData rather
        // than the response getItemCount reads; while that list is null, the row falls back to the
        // range-end type.
        if (i == 0) {
            return this.viewTypeSortBy;
        }
        List list = (List) this.filter.getFilterViewModel().getProductSearchResponseFilters().getValue();
        if (list != null) {
            return ((ProductSearchFilter) list.get(i - 1)).getFilterTypeId();
        }
        return this.viewTypeRangeEnd;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // Nothing is bound while there is no search response.
        ApiResponseProductSearch apiResponseProductSearch = this.filter.getFilterViewModel().getProductSearchResponse().getValue();
        if (apiResponseProductSearch != null) {
            int itemViewType = getItemViewType(i);
            int i2 = 0;
            if (itemViewType == this.viewTypeSortBy) {
                // The cast holds because onCreateViewHolder builds a SortSpinnerListener for this
                // view type.
                SortSpinnerListener sortSpinnerListener = (SortSpinnerListener) viewHolder;
                List<ProductSearchOrderBy> orderBy = apiResponseProductSearch.getOrderBy();
                // Cancelling pending posts first stops a clear scheduled by an earlier bind from
                // landing during this one; initialized stays true until the kind 2 task posted
                // below runs 200 ms later.
                sortSpinnerListener.handler.removeCallbacksAndMessages(null);
                sortSpinnerListener.initialized = true;
                sortSpinnerListener.sortOptions = orderBy;
                SortByBinding sortByBinding = sortSpinnerListener.binding;
                Spinner spinner = (Spinner) sortByBinding.spinner;
                android.content.Context context = sortByBinding.rootView.getContext();
                spinner.setAdapter(new SortOrderAdapter(sortSpinnerListener.host, context, orderBy));
                sortByBinding.titleText.setText(R.string.sort_by);
                // Selects the first order-by entry flagged selected. For example, flags false,
                // true, true select index 1; if no entry is flagged, setSelection is not called
                // and the spinner keeps its default.
                Iterator<ProductSearchOrderBy> it = orderBy.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    if (it.next().isSelected()) {
                        ((Spinner) sortByBinding.spinner).setSelection(i2);
                        break;
                    }
                    i2++;
                }
                sortSpinnerListener.handler.postDelayed(new DeferredTaskRunnable(2, sortSpinnerListener), 200);
            } else if (itemViewType == this.viewTypeFilter) {
                FilterSpinnerListener filterSpinnerListener = (FilterSpinnerListener) viewHolder;
                // Filter i - 1, because row 0 is the sort row.
                ProductSearchFilter productSearchFilter = (ProductSearchFilter) apiResponseProductSearch.getFilters().get(i - 1);
                filterSpinnerListener.handler.removeCallbacksAndMessages(null);
                filterSpinnerListener.initialized = true;
                filterSpinnerListener.selectedFilter = productSearchFilter;
                List<ProductSearchFilter.FilterOption> options = productSearchFilter.getOptions();
                SearchFilterAdapter searchFilterAdapter = filterSpinnerListener.host;
                FragmentRequestDemoFilter requestDemoFilter = searchFilterAdapter.filter;
                FilterDropdownBinding filterDropdownBinding = filterSpinnerListener.binding;
                filterDropdownBinding.filterName.setText(productSearchFilter.getName());
                Spinner spinner2 = (Spinner) filterDropdownBinding.spinner;
                android.content.Context context2 = filterDropdownBinding.getRoot().getContext();
                spinner2.setAdapter(new FilterOptionAdapter(searchFilterAdapter, context2, options));
                // Selection comes from the request's parameter, else its negative parameter,
                // else the option flagged as selected; 0 is the placeholder row
                JsonObject requestParams = requestDemoFilter.getRequestParams();
                ProductSearchFilter currentFilter = filterSpinnerListener.selectedFilter;
                // i3 ends as the matched option's index plus one. For example, a request value
                // equal to the third option's value gives 3, while no match leaves 0, the
                // placeholder.
                int i3 = 0;
                // The stored request value is read as a string and compared with each option's
                // value in order; the first match wins.
                if (requestParams.has(currentFilter != null ? currentFilter.getParameter() : null)) {
                    int size = options.size();
                    for (int i4 = 0; i4 < size; i4++) {
                        String value = options.get(i4).getValue();
                        ProductSearchFilter parameterFilter = filterSpinnerListener.selectedFilter;
                        if (Intrinsics.areEqual(value, requestDemoFilter.getRequestParams().get(parameterFilter != null ? parameterFilter.getParameter() : null).getAsString())) {
                            i3 = i4 + 1;
                            break;
                        }
                    }
                } else {
                    ProductSearchFilter negativeFilter = filterSpinnerListener.selectedFilter;
                    // The negative parameter is checked only when the positive parameter is absent
                    // from the request.
                    if (requestDemoFilter.getRequestParams().has(negativeFilter != null ? negativeFilter.getNegativeParameter() : null)) {
                        int size2 = options.size();
                        for (int i5 = 0; i5 < size2; i5++) {
                            String value = options.get(i5).getValue();
                            ProductSearchFilter parameterFilter = filterSpinnerListener.selectedFilter;
                            if (Intrinsics.areEqual(value, requestDemoFilter.getRequestParams().get(parameterFilter != null ? parameterFilter.getNegativeParameter() : null).getAsString())) {
                                i3 = i5 + 1;
                                break;
                            }
                        }
                    } else {
                        // Without either parameter, the first option flagged selected in the
                        // response is used.
                        int size3 = options.size();
                        for (int i6 = 0; i6 < size3; i6++) {
                            if (options.get(i6).isSelected()) {
                                i3 = i6 + 1;
                                break;
                            }
                        }
                    }
                }
                // The selection is set while initialized is still true; the remove icon becomes
                // VISIBLE (0) only for a real option and INVISIBLE (4), keeping its space, for the
                // placeholder.
                spinner2.setSelection(i3);
                ((ImageView) filterDropdownBinding.removeIcon).setVisibility(i3 > 0 ? 0 : 4);
                // Filter rows wait 600 ms, rather than the sort row's 200 ms, before kind 3 clears
                // initialized.
                filterSpinnerListener.handler.postDelayed(new DeferredTaskRunnable(3, filterSpinnerListener), 600);
            } else if (itemViewType == this.viewTypeRangeStart) {
                ((RangeFilterViewHolder) viewHolder).bind((ProductSearchFilter) apiResponseProductSearch.getFilters().get(i - 1), 0);
            } else if (itemViewType == this.viewTypeRangeEnd) {
                ((RangeFilterViewHolder) viewHolder).bind((ProductSearchFilter) apiResponseProductSearch.getFilters().get(i - 1), 2);
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The sort row's layout is bound by hand: each required child is looked up in turn, and i2
        // holds the id being checked so a missing child is named in the exception.
        if (i == this.viewTypeSortBy) {
            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(uk.co.gemtv.appauctions.R.layout.cell_searchfilteradapter_dropdown_sortby, viewGroup, false);
            int i2 = uk.co.gemtv.appauctions.R.id.guideline52;
            if (((Guideline) ViewBindings.findChildViewById(inflate, uk.co.gemtv.appauctions.R.id.guideline52)) != null) {
                i2 = uk.co.gemtv.appauctions.R.id.sfadd_spn_filteroptions;
                Spinner spinner = (Spinner) ViewBindings.findChildViewById(inflate, uk.co.gemtv.appauctions.R.id.sfadd_spn_filteroptions);
                if (spinner != null) {
                    i2 = uk.co.gemtv.appauctions.R.id.sfadd_tv_filtername;
                    TextView textView = (TextView) ViewBindings.findChildViewById(inflate, uk.co.gemtv.appauctions.R.id.sfadd_tv_filtername);
                    if (textView != null) {
                        return new SortSpinnerListener(this, new SortByBinding((ConstraintLayout) inflate, spinner, textView));
                    }
                }
            }
            // Reached only when one of the required children is missing from the inflated layout.
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i2)));
        } else if (i == this.viewTypeFilter) {
            return new FilterSpinnerListener(this, FilterDropdownBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup));
        } else {
            // Both range types share one layout and the same holder class; only the bind call in
            // onBindViewHolder tells them apart.
            if (i == this.viewTypeRangeStart || i == this.viewTypeRangeEnd) {
                View inflate2 = LayoutInflater.from(viewGroup.getContext()).inflate(uk.co.gemtv.appauctions.R.layout.cell_searchfilteradapter_range, viewGroup, false);
                int i3 = uk.co.gemtv.appauctions.R.id.guideline10;
                if (((Guideline) ViewBindings.findChildViewById(inflate2, uk.co.gemtv.appauctions.R.id.guideline10)) != null) {
                    i3 = uk.co.gemtv.appauctions.R.id.guideline9;
                    if (((Guideline) ViewBindings.findChildViewById(inflate2, uk.co.gemtv.appauctions.R.id.guideline9)) != null) {
                        i3 = uk.co.gemtv.appauctions.R.id.sfar_ms_slider;
                        MultiSlider multiSlider = (MultiSlider) ViewBindings.findChildViewById(inflate2, uk.co.gemtv.appauctions.R.id.sfar_ms_slider);
                        if (multiSlider != null) {
                            i3 = uk.co.gemtv.appauctions.R.id.sfar_tv_filtername;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate2, uk.co.gemtv.appauctions.R.id.sfar_tv_filtername);
                            if (textView2 != null) {
                                i3 = uk.co.gemtv.appauctions.R.id.sfar_tv_max;
                                TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate2, uk.co.gemtv.appauctions.R.id.sfar_tv_max);
                                if (textView3 != null) {
                                    i3 = uk.co.gemtv.appauctions.R.id.sfar_tv_min;
                                    TextView textView4 = (TextView) ViewBindings.findChildViewById(inflate2, uk.co.gemtv.appauctions.R.id.sfar_tv_min);
                                    if (textView4 != null) {
                                        i3 = uk.co.gemtv.appauctions.R.id.sfar_tv_value;
                                        TextView textView5 = (TextView) ViewBindings.findChildViewById(inflate2, uk.co.gemtv.appauctions.R.id.sfar_tv_value);
                                        if (textView5 != null) {
                                            return new RangeFilterViewHolder(this, new ProductCardBinding((ConstraintLayout) inflate2, multiSlider, textView2, textView3, textView4, textView5, 2));
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(inflate2.getResources().getResourceName(i3)));
            }
            // Any other view type, such as an unlisted filter type id, gets a filter spinner row.
            return new FilterSpinnerListener(this, FilterDropdownBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup));
        }
    }
}
