/*
 * Supplies a spinner with person titles, with a prompt row ahead of them. Each position maps to
 * list index position minus one. Position 0 shows the name_title string and returns a null item.
 * The collapsed and drop-down views both reuse one TextView layout. Observer registration does
 * nothing, and the list is read again on each call.
 */
package app.auth.ui;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import cx.amber.auth.data.network.models.PersonTitle;

import java.util.List;

import uk.co.gemtv.auth.R;

public final class TitleSpinnerAdapter implements SpinnerAdapter {
    public final Context context;
    /**
     * Raw list whose elements are cast to PersonTitle on read, so any other element type throws
     * ClassCastException.
     */
    public final List titles;

    public TitleSpinnerAdapter(Context cxt, List titles) {
        this.context = cxt;
        this.titles = titles;
    }

    // Position 0 is the "title" prompt; the titles follow from position 1.
    @Override
    public final int getCount() {
        return titles.size() + 1;
    }

    @Override
    public final View getDropDownView(int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.spinnercell_titles, viewGroup, false);
        }
        // A view whose root is not a TextView is returned unchanged, with no text set.
        TextView textView = (TextView) (view instanceof TextView ? view : null);
        if (textView != null) {
            // For example, position 2 shows the title at list index 1.
            textView.setText(position > 0 ? ((PersonTitle) titles.get(position - 1)).getTitle() : view.getContext().getResources().getString(uk.co.gemtv.R.string.name_title));
        }
        return view;
    }

    @Override
    public final Object getItem(int position) {
        // Returns null for the prompt row, so a selection at position 0 yields no PersonTitle.
        return position > 0 ? (PersonTitle) titles.get(position - 1) : null;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final int getItemViewType(int position) {
        return 1;
    }

    @Override
    public final View getView(int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.spinnercell_titles, viewGroup, false);
        }
        TextView textView = (TextView) (view instanceof TextView ? view : null);
        if (textView != null) {
            textView.setText(position > 0 ? ((PersonTitle) titles.get(position - 1)).getTitle() : view.getContext().getResources().getString(uk.co.gemtv.R.string.name_title));
        }
        return view;
    }

    @Override
    public final int getViewTypeCount() {
        return 1;
    }

    @Override
    public final boolean hasStableIds() {
        return true;
    }

    @Override
    public final boolean isEmpty() {
        // Counts only the titles, so with an empty list this is true even though getCount returns
        // 1 for the prompt.
        return titles.isEmpty();
    }

    @Override
    public final void registerDataSetObserver(DataSetObserver dataSetObserver) {
    }

    @Override
    public final void unregisterDataSetObserver(DataSetObserver dataSetObserver) {
    }
}
