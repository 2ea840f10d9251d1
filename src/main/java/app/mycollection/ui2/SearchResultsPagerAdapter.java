/*
 * Supplies a ViewPager2 pager with one page fragment per section in the differ's current list. The
 * differ compares sections using kind 0 of SearchResultDiffCallback and passes its updates to this
 * adapter.
 */
package app.mycollection.ui2;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import cx.amber.mycollection2.FragmentMyCollectionSearchResults;

public final class SearchResultsPagerAdapter extends FragmentStateAdapter {
    public final AsyncListDiffer differ;

    public SearchResultsPagerAdapter(FragmentMyCollectionSearchResults fragmentMyCollectionSearchResults) {
        super(fragmentMyCollectionSearchResults);
        this.differ = new AsyncListDiffer(this, new SearchResultDiffCallback(0));
    }

    @Override
    public final Fragment createFragment(int i) {
        // A position beyond the current list gets a blank Fragment rather than throwing. Each
        // section page receives only its index, not the section itself.
        if (i < this.differ.getCurrentList().size()) {
            Fragment fragment = new MyCollectionSectionFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("cx.amber.mycollection2.FragmentMyCollectionSection.bkMyCollectionSectionPageIndex", i);
            fragment.setArguments(bundle);
            return fragment;
        }
        return new Fragment();
    }

    @Override
    public final int getItemCount() {
        return this.differ.getCurrentList().size();
    }
}
