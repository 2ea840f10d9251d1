/*
 * Forwards each value emitted by a LiveData to the function given at construction. Each `kind`
 * value, 0 through 6 and the default, reads a static field from one of the search fragments, calls
 * `hb.a_2.l` with the function, then invokes the function with the emitted value. The outcome is
 * therefore the same call whichever kind is used.
 */
package app.mycollection.ui2;

import common.FilterHolder;
import cx.amber.mycollection2.FragmentMyCollectionSearchFilter;
import cx.amber.mycollection2.FragmentMyCollectionSearchResults;

public final class LiveDataObserver implements androidx.lifecycle.Observer {
    /**
     * Selects which static field is read first. The value never changes what is passed to
     * `function`.
     */
    public final int kind;
    /**
     * Receives every emitted value unchanged, including null if the LiveData emits null.
     */
    public final oh.l_2 function;

    public LiveDataObserver(int i, oh.l_2 function) {
        this.kind = i;
        this.function = function;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.kind;
        oh.l_2 function = this.function;
        switch (i) {
            case 0:
                vh.h_2[] properties = FragmentMyCollectionSearchFilter.delegatedProperties;
                hb.a_2.l("$tmp0", function);
                // The value reaches the function as a plain Object, so the function must accept
                // whatever type the observed LiveData carries.
                function.invoke(obj);
                return;
            case 1:
                vh.h_2[] properties2 = FragmentMyCollectionSearchFilter.delegatedProperties;
                hb.a_2.l("$tmp0", function);
                function.invoke(obj);
                return;
            case 2:
                vh.h_2[] properties3 = FragmentMyCollectionSearchFilter.delegatedProperties;
                hb.a_2.l("$tmp0", function);
                function.invoke(obj);
                return;
            case 3:
                vh.h_2[] properties4 = FragmentMyCollectionSearchFilter.delegatedProperties;
                hb.a_2.l("$tmp0", function);
                function.invoke(obj);
                return;
            case 4:
                vh.h_2[] properties5 = FragmentMyCollectionSearchResults.delegatedProperties;
                hb.a_2.l("$tmp0", function);
                function.invoke(obj);
                return;
            case 5:
                vh.h_2[] properties6 = FragmentMyCollectionSearchResults.delegatedProperties;
                hb.a_2.l("$tmp0", function);
                function.invoke(obj);
                return;
            case 6:
                vh.h_2[] properties7 = FragmentMyCollectionSearchResults.delegatedProperties;
                hb.a_2.l("$tmp0", function);
                function.invoke(obj);
                return;
            default:
                // The static field read differs from the other branches, but the forwarding that
                // follows is identical.
                FilterHolder filterHolder = MyCollectionSectionFragment.companion;
                hb.a_2.l("$tmp0", function);
                function.invoke(obj);
                return;
        }
    }
}
