/*
 * A frame layout that plays a video from a local file, or from videoId parsed as a URI, and shows
 * a thumbnail and play button until clicked. It observes a host lifecycle: a player is created on
 * start or resume and released on stop or pause, depending on API level, and the player field is
 * null in between. loadVideo records the source, shows the play button only for an existing file,
 * and loads the thumbnail from a URL or from a frame of the file. A click on the thumbnail or the
 * play button calls play, which builds a player if needed and starts playback.
 */
package cx.amber.gemporia.ui.views;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;

import com.squareup.picasso.Picasso;

import databinding.AmberStreamableVideoViewBinding;

import java.io.File;

import timber.log.Timber;

import ui.player.ArtworkLoadCallback;
import ui.player.PlayerEventListener;
import ui.player.SeekBarListener;

import uk.co.gemtv.R;

/**
 * A player view with a thumbnail and a play button, driven by the lifecycle callbacks.
 */
public final class AmberStreamableVideoView extends FrameLayout implements DefaultLifecycleObserver {
    public static final int DEFAULT_VALUE = 0;

    /**
     * Null until first created and again after each release; loadVideo and play create one first
     * when it is null.
     */
    public ExoPlayer player;


    /**
     * Holds a file only if that file existed when loadVideo ran; play prefers it over videoId.
     */
    public File videoFile;
    public final PlayerEventListener playerListener;
    public final SeekBarListener seekBarListener;
    public final View.OnClickListener clickListener;
    public final AmberStreamableVideoViewBinding viewBinding;
    public String videoId;


    /**
     * Receives thumbnail bitmaps from both the URL path and the file-frame path in loadVideo.
     */
    public final ArtworkLoadCallback thumbnailTarget;

    public AmberStreamableVideoView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        View view = LayoutInflater.from(context).inflate(R.layout.amber_streamable_video_view, this, false);
        addView(view);
        // Tracks which id is being looked up, so the exception below names the first missing
        // child.
        int i = R.id.asvv_exo_player;
        PlayerView exoPlayer = (PlayerView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.asvv_exo_player);
        if (exoPlayer != null) {
            i = R.id.asvv_iv_play;
            ImageView ivPlay = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.asvv_iv_play);
            if (ivPlay != null) {
                i = R.id.asvv_iv_thumbnail;
                ImageView ivTumbnail = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.asvv_iv_thumbnail);
                if (ivTumbnail != null) {
                    i = R.id.asvv_ll_downloadview;
                    LinearLayout llDownloadView = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.asvv_ll_downloadview);
                    if (llDownloadView != null) {
                        ConstraintLayout rootView = (ConstraintLayout) view;
                        // Only the player view and the two image views are kept; the download
                        // layout is checked for presence but not stored.
                        viewBinding = new AmberStreamableVideoViewBinding(exoPlayer, ivPlay, ivTumbnail);

                        thumbnailTarget = new ArtworkLoadCallback(this, context);
                        playerListener = new PlayerEventListener(this);
                        seekBarListener = new SeekBarListener();
                        // Both image views share this listener, so tapping either one starts
                        // playback.
                        clickListener = v -> play();

                        ivTumbnail.setOnClickListener(clickListener);
                        ivPlay.setOnClickListener(clickListener);

                        return;
                    }
                }
            }
        }
        // Reached only when a lookup above returned null; the message gives the resource name of
        // that id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }


    @Override
    public void onResume(@NonNull LifecycleOwner owner) {

        // At API 23 and below, the player is created here and released in onPause. Above 23, it is
        // created in onStart and released in onStop. In every case, an existing player is not
        // replaced here.
        if (player == null) {
            initializePlayer();
        }
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        if (Build.VERSION.SDK_INT > 23) {
            ExoPlayer player = this.player;
            if (player != null) {
                // The field is cleared after release() so that the next creating callback builds a
                // new player.
                player.release();
            }
            this.player = null;
            Timber.d("player released");
        }
    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {

        // The null check stops a second player from being built when onResume has already
        // created one.
        if (Build.VERSION.SDK_INT > 23 && player == null) {
            initializePlayer();
        }
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {

        // Mirrors onStop for API 23 and below, where onResume creates the player.
        if (Build.VERSION.SDK_INT <= 23) {
            ExoPlayer player = this.player;
            if (player != null) {
                player.release();
            }
            this.player = null;
            Timber.d("player released");
        }
    }

    public final AmberStreamableVideoViewBinding getViewBinding$app_release() {
        return this.viewBinding;
    }

    /**
     * Builds a new player, attaches the event listener and binds the player to the player view; it
     * does not release an existing player, so each caller here first checks for null.
     */
    public final void initializePlayer() {

        ExoPlayer simpleExoPlayer = new ExoPlayer.Builder(getContext()).build();

        simpleExoPlayer.addListener(playerListener);

        viewBinding.asvvExoPlayer.setPlayer(simpleExoPlayer);


        Timber.d("player initialized");
        player = simpleExoPlayer;

    }

    /**
     * May run before any lifecycle callback, so it creates a player itself when none exists.
     */
    public void loadVideo(File videoFile, String videoId, String url) {


        if (player == null) {
            initializePlayer();
        }

        this.videoFile = (videoFile != null && videoFile.exists()) ? videoFile : null;

        this.videoId = videoId;

        // With no file, or a file that no longer exists, the button is invisible but still takes
        // up its space.
        viewBinding.asvvIvPlay.setVisibility((this.videoFile != null && this.videoFile.exists()) ? View.VISIBLE : View.INVISIBLE);


        // A URL takes precedence; the file frame is used only when no URL is given and the file
        // exists.
        if (url != null) {
            Picasso.get().load(url).into(thumbnailTarget);
        } else if (videoFile != null && videoFile.exists()) {


            // A frame of the recorded file becomes the thumbnail, handed over on the main thread.
            Thread thread = new Thread(() -> {
                // The frame extraction runs off the main thread, and the bitmap may be null if no
                // frame can be read.
                Bitmap frame = ThumbnailUtils.createVideoThumbnail(videoFile.getPath(), MediaStore.Images.Thumbnails.MINI_KIND);
                // post moves the callback onto the view's UI thread, where the thumbnail target
                // can update views.
                post(() -> thumbnailTarget.onBitmapLoaded(frame, Picasso.LoadedFrom.DISK));
            });
            thread.start();


        }


    }


    /**
     * The thumbnail's and play button's click: plays the recorded file when there is one, else the
     * stream.
     */
    public final void play() {
        if (player == null) {
            initializePlayer();
        }
        // With no file, videoId itself is parsed as the URI; a null id becomes the text "null".
        Uri uri = videoFile != null ? Uri.fromFile(videoFile) : Uri.parse(String.valueOf(videoId));
        player.setMediaItem(MediaItem.fromUri(uri));
        player.prepare();
        player.play();
    }

    public final View.OnClickListener getClickListener() {
        return this.clickListener;
    }

    public final SeekBar.OnSeekBarChangeListener getSeekBarListener() {
        return this.seekBarListener;
    }

    public final void setIsFullScreenHidden(boolean isFullScreenHidden) {

    }
}
