/*
 * Custom view that plays a URL through a MediaPlayer drawing onto the TextureView of its inflated
 * panel, with an overlay bar holding a label, volume button, volume slider and bar button.
 * Playback starts when the surface becomes available, from startPlaybackIfEnabled, or when
 * setVideoUrl replaces a running player, and each of these checks the video preference first.
 * surfaceReady and mediaPlayer follow the surface callbacks, and the player is released whenever
 * it is replaced or the surface goes away. Showing the bar launches a coroutine job, and hiding it
 * cancels that job.
 */
package cx.amber.gemporia.appauctions.ui;

import timber.log.Timber;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

import binding.VideoBarBinding;
import binding.VideoPanelBinding;


import app.video.listeners.BufferingListener;
import app.video.listeners.PanelDelegate2;
import app.video.listeners.PanelClickListener;
import app.video.listeners.PanelStartCoroutine;
import app.video.listeners.VideoErrorListener;
import app.video.listeners.VideoPreparedListener;
import app.video.listeners.VolumeChangeListener;

import uk.co.gemtv.appauctions.R;

import androidx.constraintlayout.widget.ConstraintSet;
import androidx.preference.PreferenceManager;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

public final class AuctionsVideoPanel extends FrameLayout implements TextureView.SurfaceTextureListener {
    public static final int $stable = 0;
    public static final int DEFAULT_STATE = 0;
    /**
     * True from onSurfaceTextureAvailable until onSurfaceTextureDestroyed. While false,
     * setVideoUrl only stores the URL and logs.
     */
    public boolean surfaceReady;
    /**
     * When false, showVideoBar does nothing, so the bar stays wherever it was last animated.
     */
    public boolean videoBarAllowedToShow;
    public boolean volumeSliderShowing;
    /**
     * Job from the latest showVideoBar. A still-active job is cancelled before a new one is
     * launched or the bar is hidden, so at most one is active.
     */
    public Job barJob;
    public PanelDelegate2 delegate;
    /**
     * Set only after prepareAsync returns in startPlayback, and cleared to null whenever the
     * player is stopped and released here.
     */
    public MediaPlayer mediaPlayer;
    public final VideoPanelBinding viewBinding;

    public final long barTimeoutMillis;

    /**
     * Starts at 1.0 and sets the slider's initial progress as currentVolume * 100, so 1.0 gives
     * 100.
     */
    public float currentVolume;

    // Player volume, read from the shared preferences
    public float savedVolume;

    public float unMuteVolume;

    /**
     * Empty until setVideoUrl is called, and an empty URL keeps onSurfaceTextureAvailable from
     * starting playback.
     */
    public String videoUrl;


    public AuctionsVideoPanel(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        // Inflated without a parent; its container is added to this layout at the end of the
        // constructor.
        VideoPanelBinding inflate = VideoPanelBinding.inflate(LayoutInflater.from(context));
        this.viewBinding = inflate;
        this.videoUrl = "";
        // Falls back to 1.0 when nothing is stored under this key.
        this.savedVolume = PreferenceManager.getDefaultSharedPreferences(context)
                .getFloat("cx.amber.gemporia.appauctions.ui.AuctionsVideoPanel.spkVolume", 1.0f);
        ConstraintSet withVolumeConstraints = new ConstraintSet();
        ConstraintSet noVolumeConstraints = new ConstraintSet();
        this.currentVolume = 1.0f;
        this.unMuteVolume = 1.0f;
        inflate.texture.setSurfaceTextureListener(this);
        VideoBarBinding videoBarBinding = inflate.videoBar;
        videoBarBinding.barText.setSelected(true);
        videoBarBinding.volumeSeekBar.setProgress((int) (this.currentVolume * 100.0f));
        // Must follow setProgress above, since the icon is picked from the slider's current
        // progress.
        updateVolumeIcon();
        // Each listener receives this panel and a numeric argument: 0 for the slider and volume
        // button, 1 for the bar button and 2 for the container.
        videoBarBinding.volumeSeekBar.setOnSeekBarChangeListener(new VolumeChangeListener(this, context, 0));
        videoBarBinding.volumeButton.setOnClickListener(new PanelClickListener(this, 0));
        videoBarBinding.barButton.setOnClickListener(new PanelClickListener(this, 1));
        inflate.container.setOnClickListener(new PanelClickListener(this, 2));
        noVolumeConstraints.clone(context, R.layout.layout_livevideobar_novolume);
        withVolumeConstraints.clone(context, R.layout.layout_livevideobar_withvolume);
        addView(inflate.container);
        this.barTimeoutMillis = 4000L;
        this.videoBarAllowedToShow = true;
    }


    public final PanelDelegate2 getDelegate() {
        return this.delegate;
    }

    public final VideoPanelBinding getViewBinding() {
        return this.viewBinding;
    }

    public final void hideVideoBar() {
        Job job = this.barJob;
        boolean z = false;
        // Only an active job is cancelled, and the field is cleared with it.
        if (job != null && job.isActive()) {
            z = true;
        }
        if (z) {
            Job activeJob = this.barJob;
            if (activeJob != null) {
                activeJob.cancel(null);
            }
            this.barJob = null;
        }
        // Slides the bar down by its own height while keeping it fully opaque. The height is read
        // now, so a bar with height 0 ends at translation 0.
        this.viewBinding.videoBar.root.animate().alpha(1.0f).translationY(this.viewBinding.videoBar.root.getHeight()).start();
        this.volumeSliderShowing = false;
        // The slider flag is also cleared, and the motion layout returns to progress 0.
        this.viewBinding.videoBar.motionLayout.setProgress(0.0f);
    }

    private final boolean getIsVideoEnabled() {
        // The preference key comes from a string resource, and an unset preference counts as
        // enabled.
        return PreferenceManager.getDefaultSharedPreferences(getContext()).getBoolean(getContext().getString(uk.co.gemtv.R.string.spk_should_turn_video_on), true);
    }

    public final void showVideoBar() {
        if (this.videoBarAllowedToShow) {
            Job job = this.barJob;
            if (job != null) {
                if (job.isActive()) {
                    Job activeJob = this.barJob;
                    if (activeJob != null) {
                        activeJob.cancel(null);
                    }
                }
            }
            // A new scope on the IO dispatcher is created per call, and the job is kept so the
            // next show or a hide can cancel it.
            this.barJob = BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    (scope, continuation) -> new PanelStartCoroutine(this).invoke(continuation));
            // Translation 0 undoes the downward offset set by hideVideoBar.
            this.viewBinding.videoBar.root.animate().alpha(1.0f).translationY(0.0f).start();
        }
    }

    /**
     * Any previous player is stopped and released first, so two players never share the surface.
     * If anything throws before the assignment below, mediaPlayer stays null, the error is logged
     * and the new player and surface are released.
     */
    public final void startPlayback() {
        MediaPlayer mediaPlayer = this.mediaPlayer;
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
        this.mediaPlayer = null;
        Surface surface = null;
        MediaPlayer mediaPlayer2 = null;
        try {
            // Wraps whatever SurfaceTexture the view holds now; any failure from here on is
            // handled by the catch below.
            surface = new Surface(this.viewBinding.texture.getSurfaceTexture());
            mediaPlayer2 = new MediaPlayer();
            // The new player starts at the stored preference volume, not at currentVolume.
            mediaPlayer2.setVolume(this.savedVolume, this.savedVolume);
            mediaPlayer2.setScreenOnWhilePlaying(true);
            mediaPlayer2.setDataSource(this.videoUrl);
            mediaPlayer2.setSurface(surface);
            mediaPlayer2.setOnBufferingUpdateListener(new BufferingListener(this, 0));
            mediaPlayer2.setOnErrorListener(new VideoErrorListener(this, 0));
            mediaPlayer2.setOnPreparedListener(new VideoPreparedListener(mediaPlayer2, this, 0));
            // Preparation finishes asynchronously, and VideoPreparedListener receives this player
            // when it is ready.
            mediaPlayer2.prepareAsync();
            // Assigned only after every setup call succeeds. If surface.release() below throws,
            // the player stays assigned and the catch does not release it.
            this.mediaPlayer = mediaPlayer2;
            surface.release();
        } catch (Exception e) {
            Timber.e("Error starting video: %s", e.toString());
            if (mediaPlayer2 != null && this.mediaPlayer != mediaPlayer2) {
                mediaPlayer2.release();
            }
            if (surface != null) {
                surface.release();
            }
        }
    }

    public final void startPlaybackIfEnabled() {
        boolean z;
        MediaPlayer mediaPlayer = this.mediaPlayer;
        // A player that exists but is not playing yet, such as one still preparing, is replaced.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            z = true;
        } else {
            z = false;
        }
        // Unlike onSurfaceTextureAvailable, this checks neither surfaceReady nor a non-empty URL.
        if (!z && getIsVideoEnabled()) {
            startPlayback();
        }
    }

    public final void updateVolumeIcon() {
        int i;
        VideoPanelBinding videoPanelBinding = this.viewBinding;
        int progress = videoPanelBinding.videoBar.volumeSeekBar.getProgress();
        // Worked example with a slider max of 100: 0 gives the mute icon, 1 to 49 the down icon
        // and 50 to 100 the up icon. max / 2 uses integer division, so a max of 101 splits at 50.
        if (progress == 0) {
            i = R.drawable.ic_action_volume_mute_primary;
        } else if (progress < 0 || progress >= videoPanelBinding.videoBar.volumeSeekBar.getMax() / 2) {
            i = R.drawable.ic_action_volume_up_primary;
        } else {
            i = R.drawable.ic_action_volume_down_primary;
        }
        videoPanelBinding.videoBar.volumeButton.setImageResource(i);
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
        // Each attach shows the bar again and starts a new bar job.
        showVideoBar();
    }

    @Override
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        this.surfaceReady = false;
        MediaPlayer mediaPlayer = this.mediaPlayer;
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
        this.mediaPlayer = null;
        // Returning true lets the TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public final void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int i, int i2) {
        this.surfaceReady = true;
        // Both the video preference and a non-empty URL are needed; otherwise the surface is only
        // marked ready.
        if (getIsVideoEnabled() && this.videoUrl.length() > 0) {
            startPlayback();
        }
    }

    @Override
    public final void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int i, int i2) {
    }

    @Override
    public final void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }

    public final void setCurrentVolume(float f) {
        this.currentVolume = f;
    }

    public final void setDelegate(PanelDelegate2 panelDelegate2) {
        this.delegate = panelDelegate2;
    }

    public final void setUnMuteVolume(float f) {
        this.unMuteVolume = f;
    }

    public final void setVideoBarAllowedToShow(boolean z) {
        // The flag is stored before showing, because showVideoBar returns early while it is false.
        this.videoBarAllowedToShow = z;
        if (z) {
            showVideoBar();
        } else {
            hideVideoBar();
        }
    }

    public final void setVideoBarText(String str) {
        this.viewBinding.videoBar.barText.setText(str);
    }

    public final void setVideoUrl(String str) {
        Timber.d("setting video url = ".concat(str));
        this.videoUrl = str;
        // The URL is stored in any case. With a ready surface, the buffering view is shown (0 is
        // VISIBLE), but a restart happens only when a player already exists. Otherwise the new URL
        // waits for the next available surface or for startPlaybackIfEnabled.
        if (this.surfaceReady) {
            this.viewBinding.buffering.setVisibility(0);
            MediaPlayer mediaPlayer = this.mediaPlayer;
            if (mediaPlayer != null) {
                try {
                    if (mediaPlayer == null) {
                        return;
                    }
                    try {
                        mediaPlayer.stop();
                    } catch (IllegalStateException e) {
                        // A stop() failure is logged, and release still goes ahead.
                        Timber.e("error stopping video: %s", e.toString());
                    }
                    MediaPlayer mediaPlayer2 = this.mediaPlayer;
                    if (mediaPlayer2 == null) {
                        return;
                    }
                    mediaPlayer2.release();
                    this.mediaPlayer = null;
                    // With the video preference off, the old player is released and nothing
                    // replaces it.
                    if (getIsVideoEnabled()) {
                        startPlayback();
                    }
                } catch (Exception e) {
                    // Exceptions from release() or startPlayback are logged here and the call
                    // returns normally.
                    Timber.e("error in setVideoURL: %s", e.toString());
                }
            }
        } else {
            Timber.e("surface not ready");
        }
    }

    public final void setVolumeSliderShowing(boolean z) {
        this.volumeSliderShowing = z;
    }
}
