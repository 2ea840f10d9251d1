/*
 * Buffering callback shared by two video panels: mode 0 treats the container as an
 * AuctionsVideoPanel and any other mode as a GemporiaVideoPanel. On every update it logs the
 * percent at debug level and makes the panel's buffering view visible, with visibility 0;
 * VideoPreparedListener hides it again.
 */
package app.video.listeners;

import timber.log.Timber;

import android.media.MediaPlayer;
import android.widget.FrameLayout;

import cx.amber.gemporia.appauctions.ui.AuctionsVideoPanel;
import cx.amber.gemporia.appauctions.ui.GemporiaVideoPanel;

public final class BufferingListener implements MediaPlayer.OnBufferingUpdateListener {

    public final int mode;
    public final FrameLayout container;

    /**
     * container must be the panel type that mode selects, or the cast in onBufferingUpdate throws
     * ClassCastException.
     */
    public BufferingListener(FrameLayout container, int of) {
        this.mode = of;
        this.container = container;
    }

    public final void onBufferingUpdate(MediaPlayer mediaPlayer, int percent) {
        switch (mode) {
            case 0:
                AuctionsVideoPanel auctionsVideoPanel = (AuctionsVideoPanel) container;
                int DEFAULT_STATE = AuctionsVideoPanel.DEFAULT_STATE;
                Timber.d("onBufferingUpdte " + percent + "%");
                auctionsVideoPanel.viewBinding.buffering.setVisibility(0);
                break;
            default:
                GemporiaVideoPanel gemporiaVideoPanel = (GemporiaVideoPanel) container;
                int DEFAULT_STATE2 = GemporiaVideoPanel.DEFAULT_STATE;
                Timber.d("onBufferingUpdte " + percent + "%");
                gemporiaVideoPanel.viewBinding.buffering.setVisibility(0);
        }
    }
}
