/*
 * Supplies a filter dropdown's rows, with every option shifted down one place behind a placeholder
 * at position 0. getCount, getItem, getView and getDropDownView all map row i to option i - 1. The
 * closed spinner shows a dedicated select layout for the placeholder, and the open list shows an
 * empty view in its place. Dropdown text takes its typeface from the owning adapter's fragment.
 */
package app.auctions.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import cx.amber.auctionslibdata.network.models.ProductSearchFilter;

import java.util.List;

import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Intrinsics;
import uk.co.gemtv.appauctions.R;

public final class FilterOptionAdapter extends ArrayAdapter {
    public final SearchFilterAdapter owner;
    /**
     * Kept apart from ArrayAdapter's own storage so that every lookup can use the shifted index i
     * - 1 directly.
     */
    public final List options;

    public FilterOptionAdapter(SearchFilterAdapter searchFilterAdapter, Context context, List list) {
        super(context, android.R.layout.simple_list_item_1, list);
        this.owner = searchFilterAdapter;
        this.options = list;
    }

    // Position 0 is the "select" placeholder row
    @Override
    public final int getCount() {
        List list = this.options;
        // An empty option list gives no rows at all, not a lone placeholder; for example, 3
        // options give 4 rows.
        if (list.isEmpty()) {
            return 0;
        }
        return list.size() + 1;
    }

    @Override
    public final View getDropDownView(int i, View view, ViewGroup viewGroup) {
        TextView textView;
        // The placeholder renders as a blank view with no content in the open list.
        if (i == 0) {
            return new View(viewGroup.getContext());
        }
        // A recycled view is reused only if it is a TextView; padding and typeface are applied
        // only to newly created views, since reused ones already carry them.
        if (view instanceof TextView) {
            textView = (TextView) view;
        } else {
            textView = null;
        }
        if (textView == null) {
            textView = new TextView(viewGroup.getContext());
            textView.setPadding(12, 12, 12, 12);
            textView.setTypeface(this.owner.filter.getTypeface());
        }
        // Row i shows the name of option i - 1.
        textView.setText(i == 0 ? "" : ((ProductSearchFilter.FilterOption) this.options.get(i - 1)).getName());
        return textView;
    }

    @Override
    public final Object getItem(int i) {
        if (i == 0) {
            // Callers must handle a null item at position 0.
            return null;
        }
        return (ProductSearchFilter.FilterOption) this.options.get(i - 1);
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        if (i == 0) {
            // Tag 1 marks the select layout and tag 2 marks option rows, so a recycled view is
            // reused only for the same kind of row; otherwise a fresh layout is inflated.
            if (view == null || !Intrinsics.areEqual(view.getTag(), 1)) {
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.spinner_cell_select, viewGroup, false);
            }
            if (view != null) {
                view.setTag(1);
                return view;
            }
        } else {
            if (view == null || !Intrinsics.areEqual(view.getTag(), 2)) {
                view = LayoutInflater.from(viewGroup.getContext()).inflate(android.R.layout.simple_spinner_item, viewGroup, false);
            }
            TextView textView = null;
            if (view != null) {
                View viewById = view.findViewById(android.R.id.text1);
                if (viewById instanceof TextView) {
                    textView = (TextView) viewById;
                } else {
                    textView = null;
                }
                if (textView != null) {
                    textView.setText(((ProductSearchFilter.FilterOption) this.options.get(i - 1)).getName());
                }
            }
            if (textView != null) {
                // Alpha and text colour are reset on each bind, so a recycled option row shows
                // fully opaque in the surface text colour.
                textView.setAlpha(1.0f);
            }
            if (textView != null) {
                textView.setTextColor(ContextCompat.getColor(view.getContext(), uk.co.gemtv.R.color.colorOnSurface));
            }
        }
        return view;
    }
}
