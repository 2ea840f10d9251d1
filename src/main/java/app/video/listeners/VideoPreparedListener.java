/*
 * Prepared callback for both video panels, with mode 0 for AuctionsVideoPanel and any other value
 * for GemporiaVideoPanel. Once the media is ready it starts playback and hides the buffering view
 * that BufferingListener shows.
 */
package app.video.listeners;

import android.media.MediaPlayer;
import android.widget.FrameLayout;

import cx.amber.gemporia.appauctions.ui.AuctionsVideoPanel;
import cx.amber.gemporia.appauctions.ui.GemporiaVideoPanel;

public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    public final FrameLayout container;
    public final MediaPlayer player;

    public final int mode;

    /**
     * container must match the panel type that mode selects, or the cast in onPrepared throws
     * ClassCastException.
     */
    public VideoPreparedListener(MediaPlayer mediaPlayer, FrameLayout container, int i) {
        this.mode = i;
        this.player = mediaPlayer;
        this.container = container;
    }

    public final void onPrepared(MediaPlayer mediaPlayer) {
        switch (mode) {
            case 0:
                AuctionsVideoPanel auctionsVideoPanel = (AuctionsVideoPanel) container;
                int DEFAULT_STATE = AuctionsVideoPanel.DEFAULT_STATE;
                player.start();
                // Visibility 4 is View.INVISIBLE, which hides the spinner but keeps its layout
                // space.
                auctionsVideoPanel.viewBinding.buffering.setVisibility(4);
                break;
            default:
                GemporiaVideoPanel gemporiaVideoPanel = (GemporiaVideoPanel) container;
                int DEFAULT_STATE2 = GemporiaVideoPanel.DEFAULT_STATE;
                player.start();
                gemporiaVideoPanel.viewBinding.buffering.setVisibility(4);
        }
    }
}
