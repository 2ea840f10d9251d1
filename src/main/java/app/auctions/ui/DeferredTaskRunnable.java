/*
 * Runs one of several small deferred UI tasks, chosen by kind and applied to target, which must be
 * of the type that kind's branch casts to or run() throws ClassCastException. SearchFilterAdapter
 * posts kinds 2 and 3 on a holder's handler after binding a spinner row, to clear the initialized
 * flag it set during binding. The other kinds start a one-off delayed load, restore a saved list
 * scroll position once, run a wrapped Runnable, or hide the video bar.
 */
package app.auctions.ui;

import androidx.recyclerview.widget.RecyclerView;

import cx.amber.gemporia.appauctions.FragmentAuctionsMoreDeals;
import cx.amber.gemporia.appauctions.ui.GemporiaVideoPanel;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import java.util.HashMap;

public final class DeferredTaskRunnable implements Runnable {
    /**
     * Selects the branch in run(); any value other than 0 to 4 falls to the default branch, which
     * treats target as a video panel.
     */
    public final int kind;

    public final Object target;

    public DeferredTaskRunnable(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        Number zero = 0;
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                FragmentAuctionsMoreDeals fragmentAuctionsMoreDeals = (FragmentAuctionsMoreDeals) obj;
                // isFirstLoad is set before the coroutine is launched, so a second run while the
                // flag is still true does nothing; the job lives in the view lifecycle scope and
                // ends with the fragment's view.
                if (!fragmentAuctionsMoreDeals.isFirstLoad) {
                    fragmentAuctionsMoreDeals.isFirstLoad = true;
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragmentAuctionsMoreDeals.getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                            (scope, continuation) -> MoreDealsDelayedLoadKt.moreDealsDelayedLoad(fragmentAuctionsMoreDeals, continuation));
                    return;
                }
                return;
            case 1:
                MoreDealsFragment moreDealsFragment = (MoreDealsFragment) obj;
                // A missing saved map is replaced by an empty one, which yields no stored position
                // and therefore no scroll.
                HashMap hashMap = (HashMap) moreDealsFragment.getAuctionsViewModel().getSavedState().get("moreDealsChannelListScrollPos");
                if (hashMap == null) {
                    hashMap = new HashMap();
                }
                Number savedPos = (Integer) hashMap.get(moreDealsFragment.getSectionKeyPrefix());
                // Only a positive stored position scrolls. For example, a stored 7 scrolls the
                // list to row 7, then the entry is reset to 0 and written back to saved state, so
                // the restore happens once.
                if ((savedPos == null ? zero : savedPos).intValue() > 0) {
                    RecyclerView recyclerView = moreDealsFragment.getViewBinding().recyclerView;
                    Number scrollPos = (Integer) hashMap.get(moreDealsFragment.getSectionKeyPrefix());
                    recyclerView.scrollToPosition((scrollPos == null ? zero : scrollPos).intValue());
                    hashMap.put(moreDealsFragment.getSectionKeyPrefix(), zero);
                    moreDealsFragment.getAuctionsViewModel().getSavedState().set("moreDealsChannelListScrollPos", hashMap);
                    return;
                }
                return;
            case 2:
                SortSpinnerListener sortSpinnerListener = (SortSpinnerListener) obj;
                int defaultSortIndex = SortSpinnerListener.DEFAULT_SORT_INDEX;
                // Clears the flag SearchFilterAdapter sets while binding the sort row; the adapter
                // posts this 200 ms after binding and cancels pending posts before the next bind.
                sortSpinnerListener.initialized = false;
                return;
            case 3:
                FilterSpinnerListener filterSpinnerListener = (FilterSpinnerListener) obj;
                int defaultFilterIndex = FilterSpinnerListener.DEFAULT_FILTER_INDEX;
                // Same as kind 2 for a filter spinner row, but posted 600 ms after binding.
                filterSpinnerListener.initialized = false;
                return;
            case 4:
                Runnable runnable = (Runnable) obj;
                // A null runnable is ignored.
                if (runnable != null) {
                    runnable.run();
                    return;
                }
                return;
            default:
                // Reached for every kind not matched above.
                GemporiaVideoPanel gemporiaVideoPanel = (GemporiaVideoPanel) obj;
                int defaultState = GemporiaVideoPanel.DEFAULT_STATE;
                gemporiaVideoPanel.hideVideoBar();
                return;
        }
    }
}
