/*
 * Spinner adapter for sort choices, showing each ProductSearchOrderBy's name. The closed spinner
 * uses the platform simple_spinner_item layout with opaque text in the on-surface colour. The open
 * list uses plain TextViews in the filter fragment's typeface. Count and items come from the list
 * passed in, which is also handed to ArrayAdapter.
 */
package app.auctions.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import cx.amber.auctionslibdata.network.models.ProductSearchOrderBy;

import java.util.List;

import uk.co.gemtv.R;

public final class SortOrderAdapter extends ArrayAdapter {

    public final SearchFilterAdapter host;
    public final List items;

    public SortOrderAdapter(SearchFilterAdapter host, Context context, List items) {
        super(context, android.R.layout.simple_expandable_list_item_1, items);
        this.host = host;
        this.items = items;
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object getItem(int position) {
        // Every element must be a ProductSearchOrderBy; any other element fails this cast.
        return (ProductSearchOrderBy) this.items.get(position);
    }

    @Override
    public final View getDropDownView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        TextView textView;
        // A recycled view is reused only when it is a TextView; anything else is replaced with a
        // new one.
        if (view instanceof TextView) {
            textView = (TextView) view;
        } else {
            textView = null;
        }
        if (textView == null) {
            textView = new TextView(parent.getContext());
            // setPadding takes raw pixels, so the 12 is not scaled by screen density.
            int padding = 12;
            textView.setPadding(padding, padding, padding, padding);
        }
        // The typeface is set on every call, so recycled views also take the current one.
        textView.setTypeface(this.host.filter.getTypeface());
        textView.setText(((ProductSearchOrderBy)this.items.get(position)).getName());
        view = textView;
        return view;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
             // With attachToRoot false, the spinner attaches the returned view itself.
             view = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_spinner_item, parent, false);
            }
        TextView textView = null;
        View text = view != null ? view.findViewById(android.R.id.text1) : null;
        if (text instanceof TextView) {
             textView = (TextView) text;
            }
        if (textView != null) {
             textView.setText(((ProductSearchOrderBy)this.items.get(position)).getName());
            }
        if (textView != null) {
             // Alpha and colour are set on every call, so a recycled view is always shown opaque
             // and in the on-surface colour.
             textView.setAlpha(1.0F);
            }
        if (textView != null) {
             textView.setTextColor(androidx.core.content.ContextCompat.getColor(view.getContext(), R.color.colorOnSurface));
            }
        return view;
    }
}
