package app.video.listeners;

import android.view.View;

import androidx.fragment.app.b0_2;

import cx.amber.gemporia.appauctions.ui.AuctionsVideoPanel;
import app.auctions.ui.LiveVideoListener;
import uk.co.gemtv.appauctions.R;
import x9.p_2;

/**
 * One click handler for three AuctionsVideoPanel controls: mode 0 is the volume toggle, 1 the
 * graphics button, and any other value the video surface.
 */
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
                hb.a_2.l("this$0", auctionsVideoPanel);
                // Flips the slider flag and moves the volume layout to match: s(0.0f) when hiding,
                // E() when showing.
                if (auctionsVideoPanel.volumeSliderShowing) {
                    auctionsVideoPanel.volumeSliderShowing = false;
                    auctionsVideoPanel.viewBinding.controlBar.volumeLayout.s(0.0f);
                } else {
                    auctionsVideoPanel.volumeSliderShowing = true;
                    auctionsVideoPanel.viewBinding.controlBar.volumeLayout.E();
                }
                break;
            case 1:
                AuctionsVideoPanel auctionsVideoPanel2 = panel;
                int DEFAULT_STATE2 = AuctionsVideoPanel.DEFAULT_STATE;
                hb.a_2.l("this$0", auctionsVideoPanel2);
                DismissListener dismissListener = auctionsVideoPanel2.delegate;
                // Without a delegate the click does nothing. The delegate must be a
                // LiveVideoListener, or the cast throws.
                if (dismissListener != null) {
                    LiveVideoListener liveVideoListener = (LiveVideoListener) dismissListener;
                    liveVideoListener.fragment.getLiveViewModel().toggleIsAppGraphicsShowing();
                    auctionsVideoPanel2.viewBinding.controlBar.graphicsButton.setImageResource(R.drawable.ic_action_gfx_off_themed);
                    break;
                }
                break;
            default:
                AuctionsVideoPanel auctionsVideoPanel3 = panel;
                int DEFAULT_STATE3 = AuctionsVideoPanel.DEFAULT_STATE;
                hb.a_2.l("this$0", auctionsVideoPanel3);
                // If the bar may show, reveal it. Otherwise call n with men_auctions_live and
                // false on the auctions_f_navhost target. That call is skipped when there is no
                // delegate or the fragment has no activity.
                if (auctionsVideoPanel3.videoBarAllowedToShow) {
                    auctionsVideoPanel3.showVideoBar();
                    break;
                } else {
                    DismissListener dismissListener2 = auctionsVideoPanel3.delegate;
                    if (dismissListener2 != null) {
                        b0_2 activity = ((LiveVideoListener) dismissListener2).fragment.o();
                        if (activity != null) {
                            p_2.r(activity, R.id.auctions_f_navhost).n(R.id.men_auctions_live, false);
                            break;
                        }
                    }
                }
        }
    }
}
