/*
 * Handles taps in single-choice dialogs, and `kind` decides both the meaning of the tapped row and
 * the fragment type `owner` is cast to. Kind 0 sets the search filter's group-by label and
 * `GroupBy` value from the row index. Kind 1 sets the sort-by label and stores the matching
 * database sort value in the shared search filter. Any other kind requests the camera permission
 * for the QR scanner. Pairing a kind with the wrong fragment type fails with a ClassCastException
 * at the cast.
 */
package app.mycollection.ui2;

import kotlin.jvm.internal.Intrinsics;

import android.content.DialogInterface;

import cx.amber.mycollection2.FragmentMyCollectionSearchFilter;
import grouping.GroupBy;
import app.search.JewellerySearchFilter;
import app.mycollection.coroutines.CardScanRepository;

import uk.co.gemtv.mycollection2.R;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    /**
     * Kinds 0 and 1 expect a `FragmentMyCollectionSearchFilter`, and every other kind expects a
     * `QrScannerFragment`.
     */
    public final androidx.fragment.app.Fragment owner;

    public DialogClickListener(int i, androidx.fragment.app.Fragment owner) {
        this.kind = i;
        this.owner = owner;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0:
                FragmentMyCollectionSearchFilter fragmentMyCollectionSearchFilter = (FragmentMyCollectionSearchFilter) this.owner;
                Intrinsics.checkNotNullParameter(fragmentMyCollectionSearchFilter, "this$0");
                // `i` is the tapped row and indexes the same array that filled the dialog. An
                // index past its end throws.
                String str = fragmentMyCollectionSearchFilter.getResources().getStringArray(R.array.my_collection_group_by_params)[i];
                fragmentMyCollectionSearchFilter.getViewBinding().groupBy.setText(str);
                // Rows map to values by position: 0 NONE, 1 J_TYPE, 2 GEMSTONE, 3 COLLECTION, 4
                // METAL, 5 ORIGIN. For example, tapping row 3 sets COLLECTION. A row above 5
                // changes the label but leaves the group-by value unchanged.
                if (i != 0) {
                    if (i != 1) {
                        if (i != 2) {
                            if (i != 3) {
                                if (i != 4) {
                                    if (i == 5) {
                                        fragmentMyCollectionSearchFilter.getViewModel().getGroupBy().setValue(GroupBy.ORIGIN);
                                    }
                                } else {
                                    fragmentMyCollectionSearchFilter.getViewModel().getGroupBy().setValue(GroupBy.METAL);
                                }
                            } else {
                                fragmentMyCollectionSearchFilter.getViewModel().getGroupBy().setValue(GroupBy.COLLECTION);
                            }
                        } else {
                            fragmentMyCollectionSearchFilter.getViewModel().getGroupBy().setValue(GroupBy.GEMSTONE);
                        }
                    } else {
                        fragmentMyCollectionSearchFilter.getViewModel().getGroupBy().setValue(GroupBy.J_TYPE);
                    }
                } else {
                    fragmentMyCollectionSearchFilter.getViewModel().getGroupBy().setValue(GroupBy.NONE);
                }
                // Single-choice lists in an AlertDialog do not close on selection, so the dialog
                // is dismissed explicitly.
                dialogInterface.dismiss();
                return;
            case 1:
                FragmentMyCollectionSearchFilter fragmentMyCollectionSearchFilter2 = (FragmentMyCollectionSearchFilter) this.owner;
                Intrinsics.checkNotNullParameter(fragmentMyCollectionSearchFilter2, "this$0");
                dialogInterface.dismiss();
                // The display array and the database-value array are parallel. Row `i` shows entry
                // `i` of one and stores entry `i` of the other, so the two arrays must stay the
                // same length and order.
                fragmentMyCollectionSearchFilter2.getViewBinding().sortBy.setText(fragmentMyCollectionSearchFilter2.getResources().getStringArray(R.array.my_jewellery_search_sort_by_values)[i]);
                String str2 = fragmentMyCollectionSearchFilter2.getResources().getStringArray(R.array.my_jewellery_search_sort_by_values_db_value)[i];
                JewellerySearchFilter searchFilter = (JewellerySearchFilter) fragmentMyCollectionSearchFilter2.getViewModel().getSearchFilter().getValue();
                // With no filter present, the label still changes but no sort value is stored.
                if (searchFilter != null) {
                    CardScanRepository myCollectionViewModel = fragmentMyCollectionSearchFilter2.getViewModel();
                    Intrinsics.checkNotNullExpressionValue(str2, "dbPassSortBy");
                    // The current filter object is changed in place and then passed back through
                    // `updateFilter`.
                    searchFilter.sortByDirection = str2;
                    myCollectionViewModel.updateFilter(searchFilter);
                    return;
                }
                return;
            default:
                QrScannerFragment qrScannerFragment = (QrScannerFragment) this.owner;
                Intrinsics.checkNotNullParameter(qrScannerFragment, "this$0");
                // Only the permission request happens here. Its result is delivered to the
                // launcher's own callback.
                qrScannerFragment.getPermissionLauncher().launch("android.permission.CAMERA");
                dialogInterface.dismiss();
                return;
        }
    }
}
