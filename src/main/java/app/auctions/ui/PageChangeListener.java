package app.auctions.ui;

import android.widget.Button;

import app.auction.ui.PagerViewHolder;
import app.auction.ui.VariationAdapter;
import binding.FilterDropdownBinding;
import checks.Checks;
import cx.amber.gemporia.appauctions.FragmentAuctionsProductDetails;
import cx.amber.gemporia.core.data.network.models.AmberProductVariation;
import cx.amber.gemporia.core.ui.views.PageControl;
import pager.PagerCallback;

import uk.co.gemtv.R;

/**
 * The kind code decides how target is cast. 0 is SelectVariationDialog, 1 is
 * FragmentAuctionsProductDetails, and anything else is PagerViewHolder.
 */
public final class PageChangeListener extends PagerCallback {
    public final int kind;

    public final Object target;

    public PageChangeListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onPageSelected(int i) {
        int i2 = this.kind;
        Object obj = this.target;
        switch (i2) {
            case 0:
                SelectVariationDialog selectVariationDialog = (SelectVariationDialog) obj;
                // The button shows the select string with the current page's name on a second
                // line. Positions past the title page leave that line empty.
                String string = selectVariationDialog.v().getString(R.string.select);
                VariationAdapter variationAdapter = selectVariationDialog.variationAdapter;
                androidx.recyclerview.widget.h_2 differ = variationAdapter.differ;
                // Past the variations comes the adapter's extra title page
                String text = string + "\n" + (i < differ.f.size() ? ((AmberProductVariation) differ.f.get(i)).getName()
                        : i == differ.f.size() ? variationAdapter.title : "");
                FilterDropdownBinding filterDropdownBinding = selectVariationDialog.binding;
                Checks.checkNotNull(filterDropdownBinding);
                // removeIcon is cast to Button here, so the dialog's layout must hold a Button in
                // that slot.
                Button button = (Button) filterDropdownBinding.removeIcon;
                button.setText(text);
                return;
            case 1:
                FragmentAuctionsProductDetails fragmentAuctionsProductDetails = (FragmentAuctionsProductDetails) obj;
                fragmentAuctionsProductDetails.getViewBinding().pageControl.setCurrentPage(i);
                return;
            default:
                ((PageControl) ((PagerViewHolder) obj).binding.pageControl).setCurrentPage(i);
                return;
        }
    }
}
