package ui.player;

import android.view.View;

import cx.amber.gemporia.ui.views.AmberStreamableVideoView;

import androidx.media3.common.Player;

/**
 * Player listener that switches between the artwork overlay and the player controller.
 */
public final class PlayerEventListener implements Player.Listener {

    public final AmberStreamableVideoView playerView;

    /**
     * The listener keeps the view reachable for as long as the listener itself is.
     */
    public PlayerEventListener(final AmberStreamableVideoView playerViewRef) {
        this.playerView = playerViewRef;
    }

    /**
     * When inactive, the artwork and overlay are shown and the controller is off, so these two
     * states are never mixed.
     */
    @Override
    public void onIsPlayingChanged(final boolean active) {
        // hide the artwork and overlay and enable the controller while active
        playerView.getViewBinding$app_release().asvvIvThumbnail.setVisibility(active ? View.INVISIBLE : View.VISIBLE);
        // INVISIBLE keeps the views' layout space, so the player area keeps its size when this
        // toggles.
        playerView.getViewBinding$app_release().asvvIvPlay.setVisibility(active ? View.INVISIBLE : View.VISIBLE);
        // Turning the controller off also stops touches from bringing up the playback controls.
        playerView.getViewBinding$app_release().asvvExoPlayer.setUseController(active);
    }
}
