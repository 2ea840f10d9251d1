/*
 * View holder for the sort row. Picking an entry writes its value under orderBy in the filter
 * fragment's shared request params, stores them in the view model and starts a search. It acts
 * only once initialized is false. By then sortOptions must be set, or the Kotlin
 * uninitialized-property exception for "sorting" is thrown.
 */
package app.auctions.ui;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import cx.amber.auctionslibdata.network.models.ProductSearchOrderBy;

import sortbinding.SortByBinding;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class SortSpinnerListener extends RecyclerView.ViewHolder implements AdapterView.OnItemSelectedListener {

    public final SearchFilterAdapter host;
    public final SortByBinding binding;
    /**
     * Indexed by spinner position, so it must list entries in the same order as the spinner.
     */
    public List sortOptions;
    public boolean initialized;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public SortSpinnerListener(SearchFilterAdapter parent, SortByBinding viewBinding) {
        super(viewBinding.rootView);
        this.host = parent;
        this.binding = viewBinding;
        this.initialized = true;
        ((Spinner) viewBinding.spinner).setOnItemSelectedListener(this);
    }

    @Override
    public void onNothingSelected(AdapterView parent) {
    }

    @Override
    public void onItemSelected(AdapterView parent, View view, int position, long id) {
        boolean initialized = this.initialized;
        if (!initialized) {
            JsonObject params = this.host.filter.getRequestParams();
            List list = this.sortOptions;
            if (list != null) {
                // Example: choosing position 2 sets orderBy to sortOptions.get(2)'s value,
                // replacing any earlier orderBy.
                params.addProperty("orderBy", ((ProductSearchOrderBy)list.get(position)).getValue());
                this.host.filter.getFilterViewModel().setRequestDemoSearchJson(this.host.filter.getRequestParams()); this.host.filter.getFilterViewModel().performSearch(true);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("sorting");
                throw null;
            }
        }
    }

    public static final int DEFAULT_SORT_INDEX = 0;

}
