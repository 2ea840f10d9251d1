/*
 * Rebinds every row of the MoreDealsFragment adapter with the EndTimer payload, so each row can
 * take a partial update. An empty adapter makes this a no-op.
 */
package app.auctions.ui;

public final class RefreshRunnable implements Runnable {

    public final MoreDealsFragment host;

    public RefreshRunnable(MoreDealsFragment moreDealsFragment) {
        this.host = moreDealsFragment;
    }

    @Override
    public final void run() {
        MoreDealsFragment moreDealsFragment = this.host;
        MoreDealsAdapter adapter = moreDealsFragment.adapter;
        adapter.notifyItemRangeChanged(0, adapter.getItemCount(), MoreDealsPayload.EndTimer);
    }
}
