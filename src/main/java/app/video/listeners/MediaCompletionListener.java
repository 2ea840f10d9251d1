/*
 * Completion callback that only logs at info level when playback ends; it neither restarts nor
 * releases the player.
 */
package app.video.listeners;

import timber.log.Timber;

import android.media.MediaPlayer;

import cx.amber.gemporia.appauctions.ui.GemporiaVideoPanel;

public final class MediaCompletionListener implements MediaPlayer.OnCompletionListener {
    public final void onCompletion(MediaPlayer mediaPlayer) {
        int DEFAULT_STATE = GemporiaVideoPanel.DEFAULT_STATE;
        Timber.i("media player completed");
    }
}
