/*
 * Wraps one search-filter dropdown cell: a guideline, a remove icon, a filter name label and a
 * spinner. inflate builds the cell layout without attaching it to the parent, looks each view up,
 * and stores them with variant 1. The public constructors let other code wrap views it already
 * holds under another variant. getRoot reads the root back as a ConstraintLayout.
 */
package binding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import uk.co.gemtv.appauctions.R;

public final class FilterDropdownBinding {

    // Which of the layouts sharing this binding it was built for
    public final int variant;

    public final ViewGroup rootView;

    public final View guideline;

    public final View removeIcon;

    public final TextView filterName;

    public final View spinner;

    /**
     * This constructor takes filterName before spinner, while the later one takes spinner before
     * filterName. Check which overload a call resolves to before reordering arguments.
     */
    public FilterDropdownBinding(ViewGroup viewGroup, View guideline, View removeIcon, TextView filterName, View spinner, int variant) {

        this.variant = variant;
        this.rootView = viewGroup;
        this.guideline = guideline;
        this.removeIcon = removeIcon;
        this.filterName = filterName;
        this.spinner = spinner;
    }

    /**
     * The parent is passed with attachToRoot false, so it only shapes the root's layout params.
     * The returned cell is not yet added to parent, and the caller or adapter must add it.
     */
    public static FilterDropdownBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        //  cell_searchfilteradapter_dropdown_with_remove
        View root = inflater.inflate(R.layout.cell_searchfilteradapter_dropdown_with_remove, parent, false);

        int id;
        Guideline guideline;
        ImageView removeIcon;
        Spinner spinner;
        TextView filterName;
        // The lookups short-circuit left to right, so id names the first absent view. For example,
        // if sfa_spn_filteroptions is missing after the guideline and icon are found, the
        // exception names that spinner ID.
        if ((guideline = ViewBindings.findChildViewById(root, id = R.id.guideline51)) == null
            || (removeIcon = ViewBindings.findChildViewById(root, id = R.id.sfa_iv_removefilter)) == null
            || (spinner = ViewBindings.findChildViewById(root, id = R.id.sfa_spn_filteroptions)) == null
            || (filterName = ViewBindings.findChildViewById(root, id = R.id.sfa_tv_filtername)) == null)
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));

        // The fourth argument is a Spinner, which is not a TextView, so only the ConstraintLayout
        // constructor applies. Its parameter order stores spinner and filterName correctly.
        return new FilterDropdownBinding((ConstraintLayout) root, guideline, removeIcon, spinner, filterName, 1);
    }

    /**
     * Casts on each call; an instance built through the ViewGroup constructor with a
     * non-ConstraintLayout root throws ClassCastException here.
     */
    public ConstraintLayout getRoot() {
        return (ConstraintLayout) this.rootView;
    }

    public FilterDropdownBinding(ConstraintLayout constraintLayout, View guideline, ImageView imageView, View spinner, TextView textView, int variant) {
        this.variant = variant;
        this.rootView = constraintLayout;
        this.guideline = guideline;
        this.removeIcon = imageView;
        this.spinner = spinner;
        this.filterName = textView;
    }
}
