/*
 * Reacts to a ViewPager2 page change in one of three places, chosen by kind, with target cast to
 * match. Kind 0 relabels the variation dialog's select button with the selected page's variation
 * name. Kind 1 moves the product details page indicator, and any other kind moves the page control
 * held in a pager view holder's binding.
 */
package app.auctions.ui;

import android.widget.Button;

import app.auction.ui.PagerViewHolder;
import app.auction.ui.VariationAdapter;
import binding.FilterDropdownBinding;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.viewpager2.widget.ViewPager2;
import uk.co.gemtv.appauctions.databinding.DialogSelectVariation2Binding;
import cx.amber.gemporia.appauctions.FragmentAuctionsProductDetails;
import cx.amber.gemporia.core.data.network.models.AmberProductVariation;
import cx.amber.gemporia.core.ui.views.PageControl;

import uk.co.gemtv.R;

public final class PageChangeListener extends ViewPager2.OnPageChangeCallback {
    /**
     * Chooses the branch in onPageSelected; target must match that branch's cast.
     */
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
                String string = selectVariationDialog.getResources().getString(R.string.select);
                VariationAdapter variationAdapter = selectVariationDialog.getVariationAdapter();
                // The second line of the label comes from the differ's current list. For example,
                // with 3 variations, page 1 shows the second name, page 3 shows the adapter's
                // title, and page 4 leaves an empty second line.
                AsyncListDiffer differ = variationAdapter.differ;
                // Past the variations comes the adapter's extra title page
                String text = string + "\n" + (i < differ.getCurrentList().size() ? ((AmberProductVariation) differ.getCurrentList().get(i)).getName()
                        : i == differ.getCurrentList().size() ? variationAdapter.title : "");
                DialogSelectVariation2Binding filterDropdownBinding = selectVariationDialog.getBinding();
                Button button = filterDropdownBinding.selectvariationBtnSelect;
                button.setText(text);
                return;
            case 1:
                FragmentAuctionsProductDetails fragmentAuctionsProductDetails = (FragmentAuctionsProductDetails) obj;
                // Keeps the page indicator in step with the pager position.
                fragmentAuctionsProductDetails.getViewBinding().pageControl.setCurrentPage(i);
                return;
            // For any other kind, target is a pager holder whose binding content is a PageControl.
            default:
                ((PageControl) ((PagerViewHolder) obj).binding.content).setCurrentPage(i);
                return;
        }
    }
}
