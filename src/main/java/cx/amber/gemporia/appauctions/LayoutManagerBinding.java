/*
 * Extends InfiniteScrollListener using the fragment's wrap-content linear layout manager, which
 * goes to the superclass constructor. The same manager and the owning fragment are kept in public
 * final fields, set once at construction.
 */
package cx.amber.gemporia.appauctions;

import app.auctions.ui.InfiniteScrollListener;

public final class LayoutManagerBinding extends InfiniteScrollListener {
    public final FragmentMoreDealsRequestDemo.WrapContentLinearLayoutManager layoutManager;
    public final FragmentMoreDealsRequestDemo fragment;

    public LayoutManagerBinding(FragmentMoreDealsRequestDemo.WrapContentLinearLayoutManager wrapContentLinearLayoutManager, FragmentMoreDealsRequestDemo fragmentMoreDealsRequestDemo) {
        super(wrapContentLinearLayoutManager);
        this.layoutManager = wrapContentLinearLayoutManager;
        this.fragment = fragmentMoreDealsRequestDemo;
    }
}
