package sortbinding;

import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of res/layout/cell_searchfilteradapter_dropdown_sortby.xml, looked up by
 * app.auctions.ui.SearchFilterAdapter for the sort order row.
 */
public final class SortByBinding {
    public final ConstraintLayout rootView;
    public final Spinner spinner;
    public final TextView titleText;

    public SortByBinding(ConstraintLayout rootView, Spinner spinner, TextView titleText) {
        this.rootView = rootView;
        this.spinner = spinner;
        this.titleText = titleText;
    }
}
