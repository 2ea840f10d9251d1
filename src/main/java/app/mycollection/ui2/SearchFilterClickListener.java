/*
 * Handles the buttons on the search filter screen, and `kind` picks the action. Kind 0 navigates
 * to the search results and kind 3 to the maps screen. Each first tries the navigation action,
 * then falls back to the destination id if that throws. Kind 1 adds the filter state holder
 * fragment into the screen's container. Kind 2 opens a sort-by list and any other kind a group-by
 * list, each with the current value pre-checked. Taps on those lists are handled by
 * `DialogClickListener` with kind 1 for sort and kind 0 for group.
 */
package app.mycollection.ui2;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.navigation.fragment.NavHostFragment;

import cx.amber.mycollection2.FragmentMyCollectionSearchFilter;
import grouping.GroupBy;
import app.search.JewellerySearchFilter;

import uk.co.gemtv.mycollection2.R;

public final class SearchFilterClickListener implements View.OnClickListener {
    public final int kind;
    public final FragmentMyCollectionSearchFilter filter;

    public SearchFilterClickListener(FragmentMyCollectionSearchFilter fragmentMyCollectionSearchFilter, int i) {
        this.kind = i;
        this.filter = fragmentMyCollectionSearchFilter;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                FragmentMyCollectionSearchFilter fragmentMyCollectionSearchFilter = this.filter;
                Intrinsics.checkNotNullParameter(fragmentMyCollectionSearchFilter, "this$0");
                // Navigate to the destination directly when the action cannot be used
                try {
                    NavHostFragment.findNavController(fragmentMyCollectionSearchFilter).navigate(R.id.action_fragmentMyJewellery2SearchFilter_to_fragmentMyCollectionSearchResults, null, null, null);
                    return;
                } catch (Exception unused) {
                    // The fallback navigation is outside the try, so an exception it throws
                    // reaches the caller.
                    NavHostFragment.findNavController(fragmentMyCollectionSearchFilter).navigate(R.id.fragmentMyCollectionSearchResults, null, null, null);
                    return;
                }
            case 1:
                FragmentMyCollectionSearchFilter fragmentMyCollectionSearchFilter2 = this.filter;
                Intrinsics.checkNotNullParameter(fragmentMyCollectionSearchFilter2, "this$0");
                androidx.fragment.app.FragmentManager fragmentManager = fragmentMyCollectionSearchFilter2.getChildFragmentManager();
                androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                // The fragment is added rather than replaced, so the same holder instance must not
                // already be added to this manager.
                transaction.add(fragmentMyCollectionSearchFilter2.getViewBinding().fragmentContainer.getId(), fragmentMyCollectionSearchFilter2.filterStateHolder, null);
                // `commit()` schedules the transaction, so the fragment is not attached when this
                // method returns.
                transaction.commit();
                return;
            case 2:
                FragmentMyCollectionSearchFilter fragmentMyCollectionSearchFilter3 = this.filter;
                Intrinsics.checkNotNullParameter(fragmentMyCollectionSearchFilter3, "this$0");
                JewellerySearchFilter searchFilter = (JewellerySearchFilter) fragmentMyCollectionSearchFilter3.getViewModel().getSearchFilter().getValue();
                String str;
                // A missing filter or sort value becomes "", which is compared like any other
                // value in the search below.
                if (searchFilter == null || (str = searchFilter.sortByDirection) == null) {
                    str = "";
                }
                String[] stringArray = fragmentMyCollectionSearchFilter3.getResources().getStringArray(R.array.my_jewellery_search_sort_by_values_db_value);
                Intrinsics.checkNotNullExpressionValue(stringArray, "resources.getStringArray\u2026_sort_by_values_db_value)");
                int length = stringArray.length;
                int i = 0;
                // Linear search for the stored database value. For example, a match with the third
                // entry gives `i` = 2, and no match gives -1, which leaves no row pre-checked.
                while (true) {
                    if (i >= length) {
                        i = -1;
                        break;
                    } else if (Intrinsics.areEqual(str, stringArray[i])) {
                        break;
                    } else {
                        i++;
                    }
                }
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(view.getContext());
                dialogBuilder.setTitle(R.string.sort_by);
                DialogClickListener dialogClickListener = new DialogClickListener(1, fragmentMyCollectionSearchFilter3);
                Context context = dialogBuilder.getContext();
                Resources resources = context.getResources();
                // The rows shown come from the display array, while `i` was found in the
                // database-value array, so the two must share the same order.
                dialogBuilder.setSingleChoiceItems(resources.getTextArray(R.array.my_jewellery_search_sort_by_values), i, dialogClickListener);
                dialogBuilder.create().show();
                return;
            case 3:
                FragmentMyCollectionSearchFilter fragmentMyCollectionSearchFilter4 = this.filter;
                Intrinsics.checkNotNullParameter(fragmentMyCollectionSearchFilter4, "this$0");
                try {
                    NavHostFragment.findNavController(fragmentMyCollectionSearchFilter4).navigate(R.id.action_fragmentMyJewellery2SearchFilter_to_fragmentMyCollectionMaps, null, null, null);
                    return;
                } catch (IllegalStateException | IllegalArgumentException unused2) {
                    NavHostFragment.findNavController(fragmentMyCollectionSearchFilter4).navigate(R.id.fragmentMyCollectionMaps, null, null, null);
                    return;
                }
            default:
                FragmentMyCollectionSearchFilter fragmentMyCollectionSearchFilter5 = this.filter;
                Intrinsics.checkNotNullParameter(fragmentMyCollectionSearchFilter5, "this$0");
                AlertDialog.Builder dialogBuilder2 = new AlertDialog.Builder(view.getContext());
                dialogBuilder2.setTitle(R.string.group_by);
                GroupBy groupBy = (GroupBy) fragmentMyCollectionSearchFilter5.getViewModel().getGroupBy().getValue();
                // With no group-by value set, no dialog is shown.
                if (groupBy != null) {
                    // The pre-checked row is the enum ordinal, while `DialogClickListener` maps
                    // rows to values explicitly. The two agree only if `GroupBy` declares NONE,
                    // J_TYPE, GEMSTONE, COLLECTION, METAL, ORIGIN in that order.
                    int ordinal = groupBy.ordinal();
                    DialogClickListener dialogClickListener2 = new DialogClickListener(0, fragmentMyCollectionSearchFilter5);
                    Context context2 = dialogBuilder2.getContext();
                    Resources resources2 = context2.getResources();
                    dialogBuilder2.setSingleChoiceItems(resources2.getTextArray(R.array.my_collection_group_by_params), ordinal, dialogClickListener2);
                    dialogBuilder2.create().show();
                    return;
                }
                return;
        }
    }
}
