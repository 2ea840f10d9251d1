/*
 * Click handler for GemporiaVideoPanel, whose mode 0 flips the panel's volumeSliderShowing flag.
 */
package app.video.listeners;

import android.view.View;

import cx.amber.gemporia.appauctions.ui.GemporiaVideoPanel;

public final class GemporiaClickListener implements View.OnClickListener {
    public final int mode;

    public final GemporiaVideoPanel panel;
    public GemporiaClickListener(GemporiaVideoPanel gemporiaVideoPanel, int i) {
        this.mode = i;
        panel = gemporiaVideoPanel;
    }

    public final void onClick(View view) {
        switch (mode) {
            case 0:
                GemporiaVideoPanel gemporiaVideoPanel = panel;
                int DEFAULT_STATE = GemporiaVideoPanel.DEFAULT_STATE;
                // Only the flag changes here; unlike mode 0 of PanelClickListener, no motion
                // layout transition is run.
                if (gemporiaVideoPanel.volumeSliderShowing) {
                    gemporiaVideoPanel.volumeSliderShowing = false;
                } else {
                    gemporiaVideoPanel.volumeSliderShowing = true;
                }
                break;
            default:
                GemporiaVideoPanel gemporiaVideoPanel2 = panel;
                int DEFAULT_STATE2 = GemporiaVideoPanel.DEFAULT_STATE;
        }
    }
}
