/*
 * Custom view with the same panel layout and MediaPlayer-on-TextureView playback as
 * AuctionsVideoPanel, plus a ZoomTouchListener built with a GemporiaScaleListener and installed on
 * attach. The overlay bar's timer uses a main-thread Handler: each show removes pending callbacks
 * and posts a DeferredTaskRunnable after barTimeoutMillis, and each hide removes them. setVideoUrl
 * restarts playback on a ready surface whether or not a player exists. The surface callbacks set
 * surfaceReady and release the player, and the volume preference is read under a key of its own.
 */
package cx.amber.gemporia.appauctions.ui;

import timber.log.Timber;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewPropertyAnimator;
import android.widget.FrameLayout;

import app.auctions.ui.DeferredTaskRunnable;

import app.view.zoom.ZoomTouchListener;

import binding.VideoBarBinding;
import binding.VideoPanelBinding;


import app.video.listeners.BufferingListener;
import app.video.listeners.GemporiaClickListener;
import app.video.listeners.GemporiaScaleListener;
import app.video.listeners.MediaCompletionListener;
import app.video.listeners.PanelDelegate;
import app.video.listeners.VideoErrorListener;
import app.video.listeners.VideoPreparedListener;
import app.video.listeners.VolumeChangeListener;

import uk.co.gemtv.appauctions.R;

import androidx.constraintlayout.widget.ConstraintSet;
import androidx.preference.PreferenceManager;

public final class GemporiaVideoPanel extends FrameLayout implements TextureView.SurfaceTextureListener {
    public static final int $stable = 0;
    public static final int DEFAULT_STATE = 0;
    /**
     * Recreated on each showVideoBar after its pending callbacks are removed; null until the first
     * show.
     */
    public Handler handler;
    /**
     * Null when there is no player. It is replaced only through startPlayback and cleared when the
     * surface is destroyed or the URL changes.
     */
    public MediaPlayer mediaPlayer;
    public final VideoPanelBinding viewBinding;
    public float currentVolume;
    // Player volume, read from the shared preferences
    public float savedVolume;
    public float unMuteVolume;
    /**
     * True between onSurfaceTextureAvailable and onSurfaceTextureDestroyed, and it gates any
     * restart in setVideoUrl.
     */
    public boolean surfaceReady;
    public String videoUrl;
    public boolean videoBarAllowedToShow;
    public boolean volumeSliderShowing;

    public final float maxVolume;
    /**
     * Delay in milliseconds before the task posted by showVideoBar runs, fixed at 4000 in the
     * constructor.
     */
    public final long barTimeoutMillis;

    /**
     * Created once here and set as this view's touch listener each time the view is attached.
     */
    public final ZoomTouchListener touchListener;

    public GemporiaVideoPanel(final Context context, final AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        final VideoPanelBinding inflate = VideoPanelBinding.inflate(LayoutInflater.from(context));
        this.viewBinding = inflate;
        this.touchListener = new ZoomTouchListener(this, new GemporiaScaleListener(this));
        this.videoUrl = "";
        // Falls back to 1.0 when unset. The key differs from the one AuctionsVideoPanel reads, so
        // the two panels keep separate stored volumes.
        this.savedVolume = PreferenceManager.getDefaultSharedPreferences(context)
                .getFloat("cx.amber.gemporia.auctions.ui.GemporiaVideoPanel.spkVolume", 1.0f);
        this.maxVolume = 1.0f;
        final ConstraintSet withVolumeConstraints = new ConstraintSet();
        final ConstraintSet noVolumeConstraints = new ConstraintSet();
        this.currentVolume = 1.0f;
        this.unMuteVolume = 1.0f;
        inflate.texture.setSurfaceTextureListener(this);
        final VideoBarBinding videoBar = this.viewBinding.videoBar;
        videoBar.barText.setSelected(true);
        // A volume of 1.0 gives initial progress 100, which updateVolumeIcon reads next.
        videoBar.volumeSeekBar.setProgress((int) (this.currentVolume * 100));
        this.updateVolumeIcon();
        // Listeners receive this panel with numeric arguments differing from AuctionsVideoPanel's.
        // Unlike that class, the container gets no click listener.
        videoBar.volumeSeekBar.setOnSeekBarChangeListener(new VolumeChangeListener(this, context, 1));
        videoBar.volumeButton.setOnClickListener(new GemporiaClickListener(this, 0));
        videoBar.barButton.setOnClickListener(new GemporiaClickListener(this, 1));
        noVolumeConstraints.clone(context, R.layout.layout_livevideobar_novolume);
        withVolumeConstraints.clone(context, R.layout.layout_livevideobar_withvolume);
        this.addView(this.viewBinding.container);
        this.barTimeoutMillis = 4000L;
        this.videoBarAllowedToShow = true;
    }

    /**
     * Static accessor for the private preference check, usable from outside this class.
     */
    public static final boolean isVideoEnabledFor(final GemporiaVideoPanel videoPanel) {
        return videoPanel.getIsVideoEnabled();
    }

    public final void hideVideoBar() {
        final Handler handler = this.handler;
        if (handler != null) {
            // A null token removes every pending callback and message, including the delayed task
            // from showVideoBar.
            handler.removeCallbacksAndMessages((Object)null);
        }
        final ViewPropertyAnimator alpha = this.viewBinding.videoBar.root.animate().alpha(1.0f);
        if (alpha != null) {
            // Moves the bar down by its current height while keeping it opaque.
            final ViewPropertyAnimator translationY = alpha.translationY((float)this.viewBinding.videoBar.root.getHeight());
            if (translationY != null) {
                translationY.start();
            }
        }
        this.volumeSliderShowing = false;
    }

    private final boolean getIsVideoEnabled() {
        return PreferenceManager.getDefaultSharedPreferences(this.getContext()).getBoolean(this.getContext().getString(uk.co.gemtv.R.string.spk_should_turn_video_on), true);
    }

    public final void showVideoBar() {
        if (this.videoBarAllowedToShow) {
            final Handler handler = this.handler;
            if (handler != null) {
                handler.removeCallbacksAndMessages((Object)null);
            }
            // Worked timing: shows at 0 ms and 3000 ms leave one pending task due at 7000 ms,
            // because the second call removes the first task before posting.
            this.handler = new Handler(Looper.getMainLooper());
            this.handler.postDelayed((Runnable)new DeferredTaskRunnable(5, this), this.barTimeoutMillis);
            // Slides the bar back to its resting position at translation 0.
            final ViewPropertyAnimator alpha = this.viewBinding.videoBar.root.animate().alpha(1.0f);
            if (alpha != null) {
                final ViewPropertyAnimator translationY = alpha.translationY(0.0f);
                if (translationY != null) {
                    translationY.start();
                }
            }
        }
    }

    /**
     * The old player is released before a new one is built. If anything throws before the
     * assignment below, mediaPlayer stays null, the new player is released and the error is logged.
     */
    public final void startPlayback() {
        final MediaPlayer mediaPlayer = this.mediaPlayer;
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
        this.mediaPlayer = null;
        Surface surface = null;
        MediaPlayer mediaPlayer2 = null;
        try {
            surface = new Surface(this.viewBinding.texture.getSurfaceTexture());
            mediaPlayer2 = new MediaPlayer();
            // The new player starts at the stored preference volume rather than currentVolume.
            mediaPlayer2.setVolume(this.savedVolume, this.savedVolume);
            mediaPlayer2.setScreenOnWhilePlaying(true);
            mediaPlayer2.setDataSource(this.videoUrl);
            mediaPlayer2.setSurface(surface);
            mediaPlayer2.setOnBufferingUpdateListener(new BufferingListener(this, 1));
            // Unlike AuctionsVideoPanel, a completion listener is also attached.
            mediaPlayer2.setOnCompletionListener(new MediaCompletionListener());
            mediaPlayer2.setOnErrorListener(new VideoErrorListener(this, 1));
            mediaPlayer2.setOnPreparedListener(new VideoPreparedListener(mediaPlayer2, this, 1));
            // prepareAsync returns at once, and VideoPreparedListener gets the player when it is
            // ready.
            mediaPlayer2.prepareAsync();
            // Assigned only after all setup succeeds, so an earlier failure leaves the field null.
            // A throw from surface.release() leaves the player assigned, and the catch does not
            // release it.
            this.mediaPlayer = mediaPlayer2;
            surface.release();
        }
        catch (final Exception ex) {
            Timber.e("Error starting video: %s", new Object[] { ex.toString() });
            if (mediaPlayer2 != null && mediaPlayer2 != this.mediaPlayer) {
                mediaPlayer2.release();
            }
            if (surface != null) {
                surface.release();
            }
        }
    }

    public final void updateVolumeIcon() {
        final VideoPanelBinding viewBinding = this.viewBinding;
        final int progress = viewBinding.videoBar.volumeSeekBar.getProgress();
        int iconRes;
        // With a max of 100: 0 shows mute, 1 to 49 the down icon, and 50 to 100 or a negative
        // progress the up icon.
        if (progress == 0) {
            iconRes = R.drawable.ic_action_volume_mute_primary;
        } else {
            boolean b = false;
            if (progress >= 0 && progress < viewBinding.videoBar.volumeSeekBar.getMax() / 2) {
                b = true;
            }
            if (b) {
                iconRes = R.drawable.ic_action_volume_down_primary;
            }
            else {
                iconRes = R.drawable.ic_action_volume_up_primary;
            }
        }
        viewBinding.videoBar.volumeButton.setImageResource(iconRes);
    }

    public final PanelDelegate getDelegate() {
        return null;
    }

    public final VideoPanelBinding getViewBinding() {
        return this.viewBinding;
    }

    @Override
    public final boolean onSurfaceTextureDestroyed(final SurfaceTexture surfaceTexture) {
        Timber.i("onSurfaceTextureDestroyed");
        this.surfaceReady = false;
        final MediaPlayer mediaPlayer = this.mediaPlayer;
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
        this.mediaPlayer = null;
        // Returning true lets the TextureView release the SurfaceTexture.
        return true;
    }

    public final void setDelegate(final PanelDelegate panelDelegate) {
    }

    public final float getCurrentVolume() {
        return this.currentVolume;
    }

    public final float getUnMuteVolume() {
        return this.unMuteVolume;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Set on every attach, so re-attaching installs the same listener instance again.
        this.setOnTouchListener(this.touchListener);
        this.showVideoBar();
    }

    @Override
    public final void onSurfaceTextureAvailable(final SurfaceTexture surfaceTexture, final int i, final int i2) {
        Timber.i("onSurfaceTextureAvailable " + i + ", " + i2);
        this.surfaceReady = true;
        // Needs both the video preference and a non-empty URL; otherwise the surface is only
        // marked ready.
        if (this.getIsVideoEnabled() && this.videoUrl.length() > 0) {
            this.startPlayback();
        }
    }

    @Override
    public final void onSurfaceTextureSizeChanged(final SurfaceTexture surfaceTexture, final int i, final int i2) {
        Timber.d("onSurfaceTextureSizeChanged: " + i + ", " + i2);
    }

    @Override
    public final void onSurfaceTextureUpdated(final SurfaceTexture surfaceTexture) {
    }

    public final void setCurrentVolume(final float currentVolume) {
        this.currentVolume = currentVolume;
    }

    public final void setDraggable(final boolean draggable) {
        this.touchListener.getClass();
    }

    public final void setUnMuteVolume(final float unMuteVolume) {
        this.unMuteVolume = unMuteVolume;
    }

    public final void setVideoBarAllowedToShow(final boolean videoBarAllowedToShow) {
        // The assignment sits inside the condition: the flag is stored first, then the new value
        // picks show or hide.
        if (this.videoBarAllowedToShow = videoBarAllowedToShow) {
            this.showVideoBar();
        }
        else {
            this.hideVideoBar();
        }
    }

    public final void setVideoBarText(final String text) {
        this.viewBinding.videoBar.barText.setText((CharSequence)text);
    }

    /**
     * The url is always stored. Playback (re)starts only when the surface is ready. Errors
     * during the restart are logged, not thrown.
     */
    public final void setVideoUrl(final String videoUrl) {
        Timber.d("setting video url = ".concat(videoUrl));
        this.videoUrl = videoUrl;
        if (this.surfaceReady) {
            // 0 is View.VISIBLE, so the buffering view shows while the next player prepares.
            this.viewBinding.buffering.setVisibility(0);
            final MediaPlayer mediaPlayer = this.mediaPlayer;
            if (mediaPlayer != null) {
                try {
                    if (mediaPlayer == null) {
                        return;
                    }
                    try {
                        mediaPlayer.stop();
                    }
                    catch (final IllegalStateException ex) {
                        // A failed stop() is logged, and the release continues.
                        Timber.e("error stopping video: %s", new Object[] { ex.toString() });
                    }
                    final MediaPlayer mediaPlayer2 = this.mediaPlayer;
                    if (mediaPlayer2 == null) {
                        return;
                    }
                    mediaPlayer2.release();
                    this.mediaPlayer = null;
                    // With the preference off, the old player is released and not replaced.
                    if (this.getIsVideoEnabled()) {
                        this.startPlayback();
                        return;
                    }
                }
                catch (final Exception ex) {
                    Timber.e("error in setVideoURL: %s", new Object[] { ex.toString() });
                }
            }
            else if (this.getIsVideoEnabled()) {
                this.startPlayback();
            }
            return;
        }
        Timber.e("surface not ready");
    }

    public final void setVolumeSliderShowing(final boolean volumeSliderShowing) {
        this.volumeSliderShowing = volumeSliderShowing;
    }
}
