/*
 * Click handler for AuctionsVideoPanel with three behaviours chosen by mode. Mode 0 toggles the
 * volume slider, and mode 1 toggles app graphics through the panel's delegate. Any other value
 * shows the video bar or, when the bar may not show, navigates back to the live auctions
 * destination.
 */
package app.video.listeners;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.Navigation;

import cx.amber.gemporia.appauctions.ui.AuctionsVideoPanel;
import app.auctions.ui.LiveVideoListener;
import uk.co.gemtv.appauctions.R;

public final class PanelClickListener implements View.OnClickListener {
    public final AuctionsVideoPanel panel;
    public final int mode;

    public PanelClickListener(AuctionsVideoPanel auctionsVideoPanel, int i) {
        this.mode = i;
        this.panel = auctionsVideoPanel;
    }

    public final void onClick(View view) {
        switch (mode) {
            case 0:
                AuctionsVideoPanel auctionsVideoPanel = panel;
                int DEFAULT_STATE = AuctionsVideoPanel.DEFAULT_STATE;
                if (auctionsVideoPanel.volumeSliderShowing) {
                    // Hiding jumps the motion layout straight to progress 0, while showing
                    // animates it to its end state.
                    auctionsVideoPanel.volumeSliderShowing = false;
                    auctionsVideoPanel.viewBinding.videoBar.motionLayout.setProgress(0.0f);
                } else {
                    auctionsVideoPanel.volumeSliderShowing = true;
                    auctionsVideoPanel.viewBinding.videoBar.motionLayout.transitionToEnd();
                }
                break;
            case 1:
                AuctionsVideoPanel auctionsVideoPanel2 = panel;
                int DEFAULT_STATE2 = AuctionsVideoPanel.DEFAULT_STATE;
                // The delegate may be null, in which case the click does nothing; when it is set
                // it must be a LiveVideoListener for the cast to succeed.
                PanelDelegate2 dismissListener = auctionsVideoPanel2.delegate;
                if (dismissListener != null) {
                    LiveVideoListener liveVideoListener = (LiveVideoListener) dismissListener;
                    liveVideoListener.fragment.getAuctionViewModel().toggleIsAppGraphicsShowing();
                    auctionsVideoPanel2.viewBinding.videoBar.barButton.setImageResource(R.drawable.ic_action_gfx_off_themed);
                    break;
                }
                break;
            default:
                AuctionsVideoPanel auctionsVideoPanel3 = panel;
                int DEFAULT_STATE3 = AuctionsVideoPanel.DEFAULT_STATE;
                // If the bar is allowed it is shown and no navigation happens.
                if (auctionsVideoPanel3.videoBarAllowedToShow) {
                    auctionsVideoPanel3.showVideoBar();
                    break;
                } else {
                    PanelDelegate2 dismissListener2 = auctionsVideoPanel3.delegate;
                    if (dismissListener2 != null) {
                        FragmentActivity activity = ((LiveVideoListener) dismissListener2).fragment.getActivity();
                        if (activity != null) {
                            // With inclusive false, entries above men_auctions_live are popped and
                            // that destination stays on top; a null delegate or activity skips
                            // this step.
                            Navigation.findNavController(activity, R.id.auctions_f_navhost).popBackStack(R.id.men_auctions_live, false);
                            break;
                        }
                    }
                }
        }
    }
}
