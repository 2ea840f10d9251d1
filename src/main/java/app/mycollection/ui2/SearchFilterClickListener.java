package app.mycollection.ui2;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import cx.amber.mycollection2.FragmentMyCollectionSearchFilter;
import grouping.GroupBy;
import app.search.JewellerySearchFilter;

import uk.co.gemtv.mycollection2.R;

/**
 * kind selects the button: 0 opens results, 1 handles the fragment container, 2 opens the sort
 * dialog, 3 opens maps, and any other value opens the group-by dialog.
 */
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
                vh.h_2[] properties = FragmentMyCollectionSearchFilter.delegatedProperties;
                hb.a_2.l("this$0", fragmentMyCollectionSearchFilter);
                // Navigate to the destination directly when the action cannot be used
                try {
                    wi.g_2.v(fragmentMyCollectionSearchFilter).k(R.id.action_fragmentMyJewellery2SearchFilter_to_fragmentMyCollectionSearchResults, null, null, null);
                    return;
                } catch (Exception unused) {
                    wi.g_2.v(fragmentMyCollectionSearchFilter).k(R.id.fragmentMyCollectionSearchResults, null, null, null);
                    return;
                }
            case 1:
                FragmentMyCollectionSearchFilter fragmentMyCollectionSearchFilter2 = this.filter;
                vh.h_2[] properties2 = FragmentMyCollectionSearchFilter.delegatedProperties;
                hb.a_2.l("this$0", fragmentMyCollectionSearchFilter2);
                androidx.fragment.app.s0_2 fragmentManager = fragmentMyCollectionSearchFilter2.q();
                fragmentManager.getClass();
                androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fragmentManager);
                transaction.f(fragmentMyCollectionSearchFilter2.getBinding().fragmentContainer.getId(), fragmentMyCollectionSearchFilter2.filterStateHolder, null, 1);
                transaction.e(false);
                return;
            case 2:
                FragmentMyCollectionSearchFilter fragmentMyCollectionSearchFilter3 = this.filter;
                vh.h_2[] properties3 = FragmentMyCollectionSearchFilter.delegatedProperties;
                hb.a_2.l("this$0", fragmentMyCollectionSearchFilter3);
                JewellerySearchFilter searchFilter = (JewellerySearchFilter) fragmentMyCollectionSearchFilter3.getViewModel().coroutineContext.d();
                String str;
                // A missing filter or a missing sort value is treated as an empty string, which is
                // then looked up like any other value.
                if (searchFilter == null || (str = searchFilter.sortByDirection) == null) {
                    str = "";
                }
                String[] stringArray = fragmentMyCollectionSearchFilter3.v().getStringArray(R.array.my_jewellery_search_sort_by_values_db_value);
                hb.a_2.k("resources.getStringArray\u2026_sort_by_values_db_value)", stringArray);
                // Linear search for the current sort value among the stored values. If nothing
                // matches, i ends as -1.
                int length = stringArray.length;
                int i = 0;
                while (true) {
                    if (i >= length) {
                        i = -1;
                        break;
                    } else if (hb.a_2.b(str, stringArray[i])) {
                        break;
                    } else {
                        i++;
                    }
                }
                f.l_2 dialogBuilder = new f.l_2(view.getContext());
                dialogBuilder.c(R.string.sort_by);
                // Kind 1 of DialogClickListener reads the same position from both the display
                // array and the db_value array. The two arrays must have the same length and
                // order.
                DialogClickListener dialogClickListener = new DialogClickListener(1, fragmentMyCollectionSearchFilter3);
                Context context = dialogBuilder.a.a;
                Resources resources = context.getResources();
                f.h_2 params = dialogBuilder.a;
                params.p = resources.getTextArray(R.array.my_jewellery_search_sort_by_values);
                params.r = dialogClickListener;
                // The matched index, or -1 when unmatched, is passed to the dialog along with the
                // display labels.
                params.w = i;
                params.v = true;
                dialogBuilder.create().show();
                return;
            case 3:
                FragmentMyCollectionSearchFilter fragmentMyCollectionSearchFilter4 = this.filter;
                vh.h_2[] properties4 = FragmentMyCollectionSearchFilter.delegatedProperties;
                hb.a_2.l("this$0", fragmentMyCollectionSearchFilter4);
                try {
                    wi.g_2.v(fragmentMyCollectionSearchFilter4).k(R.id.action_fragmentMyJewellery2SearchFilter_to_fragmentMyCollectionMaps, null, null, null);
                    return;
                } catch (IllegalStateException unused2) {
                    wi.g_2.v(fragmentMyCollectionSearchFilter4).k(R.id.fragmentMyCollectionMaps, null, null, null);
                    return;
                }
            default:
                FragmentMyCollectionSearchFilter fragmentMyCollectionSearchFilter5 = this.filter;
                vh.h_2[] properties5 = FragmentMyCollectionSearchFilter.delegatedProperties;
                hb.a_2.l("this$0", fragmentMyCollectionSearchFilter5);
                f.l_2 dialogBuilder2 = new f.l_2(view.getContext());
                dialogBuilder2.c(R.string.group_by);
                GroupBy groupBy = (GroupBy) fragmentMyCollectionSearchFilter5.getViewModel().groupBy.d();
                // The group-by dialog opens only when groupBy already has a value. Its ordinal is
                // passed as the position, so GroupBy's declaration order must follow
                // my_collection_group_by_params.
                if (groupBy != null) {
                    int ordinal = groupBy.ordinal();
                    DialogClickListener dialogClickListener2 = new DialogClickListener(0, fragmentMyCollectionSearchFilter5);
                    Context context2 = dialogBuilder2.a.a;
                    Resources resources2 = context2.getResources();
                    f.h_2 params2 = dialogBuilder2.a;
                    params2.p = resources2.getTextArray(R.array.my_collection_group_by_params);
                    params2.r = dialogClickListener2;
                    params2.w = ordinal;
                    params2.v = true;
                    dialogBuilder2.create().show();
                    return;
                }
                return;
        }
    }
}
