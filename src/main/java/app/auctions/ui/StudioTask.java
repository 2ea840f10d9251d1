package app.auctions.ui;

import android.app.Activity;

import cx.amber.gemporia.appauctions.FragmentAuctionsMessageStudio;

/**
 * One runnable for three studio actions. Action 0 hides the keyboard, action 1 queues action 2
 * on the UI thread, and any other value scrolls.
 */
public final class StudioTask implements Runnable {

    public final int action;
    public final FragmentAuctionsMessageStudio studio;

    public StudioTask(final FragmentAuctionsMessageStudio studio, final int action) {
        this.action = action;
        this.studio = studio;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0: {
                this.studio.hideKeyboard();
                return;
            }
            case 1: {
                Activity activity = this.studio.getActivity();
                // When o() yields null, action 2 is never queued.
                if (activity != null) {
                    activity.runOnUiThread(new StudioTask(this.studio, 2));
                }
                return;
            }
            default: {
                // Scroll to the newest message
                StudioMessageAdapter adapter = this.studio.getMessagesAdapter();
                // Skipped on an empty list, where the last index would be -1.
                if (adapter.getItemCount() > 0) {
                    this.studio.getViewBinding().messagesList.smoothScrollToPosition(adapter.getItemCount() - 1);
                }
                return;
            }
        }
    }
}
