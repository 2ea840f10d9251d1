/*
 * Seek bar listener that turns slider progress into playback volume, for AuctionsVideoPanel in
 * mode 0 and GemporiaVideoPanel otherwise. Each change sets the current volume and records it as
 * the unmute level when the user moved the slider. It then saves the volume to default shared
 * preferences under a key for that panel and copies it to savedVolume. Finally it shows the video
 * bar, applies the volume to both channels of any live player and refreshes the volume icon.
 */
package app.video.listeners;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import cx.amber.gemporia.appauctions.ui.AuctionsVideoPanel;
import cx.amber.gemporia.appauctions.ui.GemporiaVideoPanel;
import androidx.preference.PreferenceManager;

public final class VolumeChangeListener implements SeekBar.OnSeekBarChangeListener {
    public final FrameLayout container;
    public final Context context;
    public final int mode;

    public VolumeChangeListener(FrameLayout container, Context context, int mode) {
        this.mode = mode;
        this.container = container;
        this.context = context;
    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (mode) {
            case 0:
                AuctionsVideoPanel auctionsVideoPanel = (AuctionsVideoPanel) container;
                // Progress is read as a percentage: 35 becomes 0.35f and 100 becomes 1.0f.
                auctionsVideoPanel.setCurrentVolume(((float) progress) / 100.0f);
                // Only user drags update the unmute level, so progress set from code leaves the
                // last level the user chose intact.
                if (fromUser) {
                    auctionsVideoPanel.setUnMuteVolume(auctionsVideoPanel.getCurrentVolume());
                }
                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
                SharedPreferences.Editor edit = sharedPreferences.edit();
                // apply() writes asynchronously; each panel uses its own key, so the two panels
                // keep separate volumes.
                edit.putFloat("cx.amber.gemporia.appauctions.ui.AuctionsVideoPanel.spkVolume", ((AuctionsVideoPanel) container).getCurrentVolume());
                edit.apply();
                auctionsVideoPanel.savedVolume = auctionsVideoPanel.getCurrentVolume();
                auctionsVideoPanel.showVideoBar();
                // Without a player yet, the volume is only stored and not applied to playback.
                MediaPlayer mediaPlayer = auctionsVideoPanel.mediaPlayer;
                if (mediaPlayer != null) {
                    float f = auctionsVideoPanel.savedVolume;
                    mediaPlayer.setVolume(f, f);
                }
                auctionsVideoPanel.updateVolumeIcon();
                break;
            default:
                GemporiaVideoPanel gemporiaVideoPanel = (GemporiaVideoPanel) this.container;
                // Same steps as mode 0; the Gemporia panel reads and saves the volume under its
                // own preference key.
                gemporiaVideoPanel.setCurrentVolume(((float) progress) / 100.0f);
                if (fromUser) {
                    gemporiaVideoPanel.setUnMuteVolume(gemporiaVideoPanel.getCurrentVolume());
                }
                SharedPreferences sharedPreferences2 = PreferenceManager.getDefaultSharedPreferences(context);
                SharedPreferences.Editor edit2 = sharedPreferences2.edit();
                edit2.putFloat("cx.amber.gemporia.auctions.ui.GemporiaVideoPanel.spkVolume", ((GemporiaVideoPanel) this.container).getCurrentVolume());
                edit2.apply();
                gemporiaVideoPanel.savedVolume = gemporiaVideoPanel.getCurrentVolume();
                gemporiaVideoPanel.showVideoBar();
                MediaPlayer mediaPlayer2 = gemporiaVideoPanel.mediaPlayer;
                if (mediaPlayer2 != null) {
                    float f2 = gemporiaVideoPanel.savedVolume;
                    mediaPlayer2.setVolume(f2, f2);
                }
                gemporiaVideoPanel.updateVolumeIcon();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

}
