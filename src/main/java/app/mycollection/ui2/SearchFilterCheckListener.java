/*
 * Applies search-filter switch changes to the shared `JewellerySearchFilter` in the owning
 * fragment's view model, and `kind` chooses the option. Kind 0 toggles accent stones and moves the
 * chosen gemstone between the lead and any slots. Kind 1 toggles out-of-stock items. Kind 2
 * toggles hidden auth cards, storing the choice in a static field, in default shared preferences
 * and in the filter. Any other kind toggles accent stones from the maps screen without moving
 * gemstones. Every kind changes the existing filter object in place and passes it to
 * `updateFilter`, and does nothing when the filter is null.
 */
package app.mycollection.ui2;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CompoundButton;

import cx.amber.mycollection2.FragmentMyCollectionMaps;
import cx.amber.mycollection2.FragmentMyCollectionSearchFilter;
import androidx.preference.PreferenceManager;

import cx.amber.gemporia.core.data.room.mycollection.MyJewelleryUser;
import app.search.JewellerySearchFilter;
import app.mycollection.coroutines.CardScanRepository;

public final class SearchFilterCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    /**
     * Kinds 0 to 2 expect a `FragmentMyCollectionSearchFilter`, and any other kind expects a
     * `FragmentMyCollectionMaps`.
     */
    public final androidx.fragment.app.Fragment owner;

    public SearchFilterCheckListener(int kind, androidx.fragment.app.Fragment owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (this.kind) {
            case 0:
                FragmentMyCollectionSearchFilter filter = (FragmentMyCollectionSearchFilter) this.owner;
                Intrinsics.checkNotNullParameter(filter, "this$0");
                JewellerySearchFilter searchFilter = (JewellerySearchFilter) filter.getViewModel().getSearchFilter().getValue();
                // The equality check skips the update when the switch already matches the filter,
                // so setting the same state again triggers no `updateFilter`.
                if (searchFilter != null && searchFilter.includeAccentStones != isChecked) {
                    CardScanRepository myCollectionViewModel = filter.getViewModel();
                    searchFilter.includeAccentStones = isChecked;
                    // Move the selected gemstone between the "any" and "lead" slots
                    if (isChecked) {
                        // For example, turning accent stones on with lead gemstone X leaves the
                        // any slot set to X and the lead slot null. Turning them off moves X back.
                        searchFilter.anyGemstone = searchFilter.leadGemstone;
                        searchFilter.leadGemstone = null;
                    } else {
                        searchFilter.leadGemstone = searchFilter.anyGemstone;
                        searchFilter.anyGemstone = null;
                    }
                    myCollectionViewModel.updateFilter(searchFilter);
                    return;
                }
                return;
            case 1:
                FragmentMyCollectionSearchFilter filter2 = (FragmentMyCollectionSearchFilter) this.owner;
                Intrinsics.checkNotNullParameter(filter2, "this$0");
                JewellerySearchFilter searchFilter2 = (JewellerySearchFilter) filter2.getViewModel().getSearchFilter().getValue();
                // Like kind 0, an unchanged value causes no update.
                if (searchFilter2 != null && isChecked != searchFilter2.includeOutOfStock) {
                    searchFilter2.includeOutOfStock = isChecked;
                    filter2.getViewModel().updateFilter(searchFilter2);
                    return;
                }
                return;
            case 2:
                FragmentMyCollectionSearchFilter filter3 = (FragmentMyCollectionSearchFilter) this.owner;
                Intrinsics.checkNotNullParameter(filter3, "this$0");
                JewellerySearchFilter searchFilter3 = (JewellerySearchFilter) filter3.getViewModel().getSearchFilter().getValue();
                // This kind has no equality check, so every call writes the static field, the
                // preference and the filter, even for an unchanged value.
                if (searchFilter3 != null) {
                    Context context = filter3.requireContext();
                    // The static flag is set before the preference is written, so code reading it
                    // sees the new value at once.
                    MyJewelleryUser.showHiddenAuthCards = isChecked;
                    SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(context).edit();
                    edit.putBoolean("cx.amber.gemporia.myjewellery.data.models.MyJewelleryUser.spkShowHiddenAuthCards", isChecked);
                    // `apply()` writes to disk asynchronously, while the in-memory preferences
                    // already hold the new value.
                    edit.apply();
                    CardScanRepository myCollectionViewModel2 = filter3.getViewModel();
                    searchFilter3.showHidden = isChecked;
                    myCollectionViewModel2.updateFilter(searchFilter3);
                    return;
                }
                return;
            default:
                FragmentMyCollectionMaps maps = (FragmentMyCollectionMaps) this.owner;
                Intrinsics.checkNotNullParameter(maps, "this$0");
                JewellerySearchFilter searchFilter4 = (JewellerySearchFilter) maps.getViewModel().getSearchFilter().getValue();
                // Only the flag changes here, and the lead and any gemstone slots are left as they
                // are.
                if (searchFilter4 != null && searchFilter4.includeAccentStones != isChecked) {
                    searchFilter4.includeAccentStones = isChecked;
                    maps.getViewModel().updateFilter(searchFilter4);
                    return;
                }
                return;
        }
    }
}
