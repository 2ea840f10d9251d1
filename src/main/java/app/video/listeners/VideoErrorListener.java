/*
 * Error callback shared by both video panels, with mode 0 for AuctionsVideoPanel and any other
 * value for GemporiaVideoPanel. It logs the what and extra codes, stops the player and passes the
 * panel's current videoUrl back to setVideoUrl.
 */
package app.video.listeners;

import timber.log.Timber;

import android.media.MediaPlayer;
import android.widget.FrameLayout;

import cx.amber.gemporia.appauctions.ui.AuctionsVideoPanel;
import cx.amber.gemporia.appauctions.ui.GemporiaVideoPanel;

public final class VideoErrorListener implements MediaPlayer.OnErrorListener {

    public final int mode;
    public final FrameLayout container;

    public VideoErrorListener(FrameLayout container, int of) {
        this.mode =  of;
        this.container = container;
    }

    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        switch (mode) {
            case 0:
                AuctionsVideoPanel auctionsVideoPanel = (AuctionsVideoPanel) container;
                int DEFAULT_STATE = AuctionsVideoPanel.DEFAULT_STATE;
                Timber.e("MediaPlayer Error: " + what + " :: " + extra);
                mediaPlayer.stop();
                auctionsVideoPanel.setVideoUrl(auctionsVideoPanel.videoUrl);
                break;
            default:
                GemporiaVideoPanel gemporiaVideoPanel = (GemporiaVideoPanel) container;
                int DEFAULT_STATE2 = GemporiaVideoPanel.DEFAULT_STATE;
                Timber.e("MediaPlayer Error: " + what + " :: " + extra);
                mediaPlayer.stop();
                gemporiaVideoPanel.setVideoUrl(gemporiaVideoPanel.videoUrl);
        }
        // Returning false reports the error as unhandled, so MediaPlayer then calls its completion
        // listener if one is set.
        return false;
    }
}
