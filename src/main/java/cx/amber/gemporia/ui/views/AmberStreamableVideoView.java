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

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.g_2;
import androidx.lifecycle.z_2;

import logging.c_2;

import com.google.android.exoplayer2.ui.PlayerView;

import databinding.AmberStreamableVideoViewBinding;

import app.ui.shape.e_2;

import app.support.s0_2;

import i9.b_2;

import java.io.File;
import java.util.concurrent.CopyOnWriteArraySet;

import m6.i_2;

import o6.m_2;
import o6.n_2;

import timeline.h0_2;
import timeline.u_2;

import ui.player.ArtworkLoadCallback;
import ui.player.PlayerEventListener;
import ui.player.SeekBarListener;

import uk.co.gemtv.R;

/**
 * A player view with a thumbnail and a play button, driven by the g_2 callbacks.
 */
public final class AmberStreamableVideoView extends FrameLayout implements g_2 {
    public static final int DEFAULT_VALUE = 0;

    public h0_2 player;


    public File videoFile;
    public final PlayerEventListener playerListener;
    public final SeekBarListener seekBarListener;
    public final b_2 clickListener;
    public final AmberStreamableVideoViewBinding viewBinding;
    public String videoId;


    public final ArtworkLoadCallback thumbnailTarget;

    public AmberStreamableVideoView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        // The layout is inflated without attaching it and then added explicitly, so the inflated
        // root is the single child.
        View view = LayoutInflater.from(context).inflate(R.layout.amber_streamable_video_view, this, false);
        addView(view);
        // i holds the id being looked up, so the exception names the first missing view.
        // llDownloadView is required even though the binding does not keep it.
        int i = R.id.asvv_exo_player;
        PlayerView exoPlayer = (PlayerView) wi.g_2.u(view, R.id.asvv_exo_player);
        if (exoPlayer != null) {
            i = R.id.asvv_iv_play;
            ImageView ivPlay = (ImageView) wi.g_2.u(view, R.id.asvv_iv_play);
            if (ivPlay != null) {
                i = R.id.asvv_iv_thumbnail;
                ImageView ivTumbnail = (ImageView) wi.g_2.u(view, R.id.asvv_iv_thumbnail);
                if (ivTumbnail != null) {
                    i = R.id.asvv_ll_downloadview;
                    LinearLayout llDownloadView = (LinearLayout) wi.g_2.u(view, R.id.asvv_ll_downloadview);
                    if (llDownloadView != null) {
                        ConstraintLayout rootView = (ConstraintLayout) view;
                        viewBinding = new AmberStreamableVideoViewBinding(exoPlayer, ivPlay, ivTumbnail);

                        thumbnailTarget = new ArtworkLoadCallback(this, context);
                        playerListener = new PlayerEventListener(this);
                        seekBarListener = new SeekBarListener();
                        // The thumbnail and the play button share one click listener.
                        clickListener = new b_2(7, this);

                        ivTumbnail.setOnClickListener(clickListener);
                        ivPlay.setOnClickListener(clickListener);

                        return;
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }


    @Override
    public void a(z_2 owner) {

        // At API 23 and below, the player is created here and released in c. Above 23, it is
        // created in g and released in e. In every case, a existing player is not replaced here.
        if ((Build.VERSION.SDK_INT <= 23 || player == null)) {
            initializePlayer();
        }
    }

    @Override
    public void d() {
    }

    @Override
    public void e(z_2 owner) {
        if (Build.VERSION.SDK_INT > 23) {
            h0_2 player = this.player;
            if (player != null) {
                // The field is cleared after I() so that the next creating callback builds a new
                // player.
                player.I();
            }
            this.player = null;
            c_2.a.a("player released");
        }
    }

    @Override
    public void f(z_2 owner) {

    }

    @Override
    public void g(z_2 owner) {

        // The null check stops a second player from being built when a has already created one.
        if (Build.VERSION.SDK_INT > 23 && player == null) {
            initializePlayer();
        }
    }

    @Override
    public void c(z_2 owner) {

        if (Build.VERSION.SDK_INT <= 23) {
            h0_2 player = this.player;
            if (player != null) {
                player.I();
            }
            this.player = null;
            c_2.a.a("player released");
        }
    }

    public final AmberStreamableVideoViewBinding getViewBinding$app_release() {
        return this.viewBinding;
    }

    public final void initializePlayer() {

        u_2 builder = new u_2(getContext());
        i_2.g(!builder.t);
        builder.t = true;

        h0_2 simpleExoPlayer = new h0_2(builder);


        PlayerEventListener listener = playerListener;

        n_2 eventListeners = simpleExoPlayer.l;
        // The listener is added only while eventListeners.a is false; otherwise this player gets
        // no playerListener.
        if (!eventListeners.a)
            ((CopyOnWriteArraySet) eventListeners.e).add(new m_2(listener));

        viewBinding.asvvExoPlayer.setPlayer(simpleExoPlayer);


        c_2.a.a("player initialized");
        player = simpleExoPlayer;

    }

    public void loadVideo(File videoFile, String videoId, String url) {


        // Creates the player if no callback has created one yet.
        if (player == null) {
            initializePlayer();
        }

        // A file that does not exist is treated as no file, and only then is the play button
        // hidden. INVISIBLE keeps its layout space.
        this.videoFile = (videoFile != null && videoFile.exists()) ? videoFile : null;

        this.videoId = videoId;

        viewBinding.asvvIvPlay.setVisibility((this.videoFile != null && this.videoFile.exists()) ? View.VISIBLE : View.INVISIBLE);


        // A thumbnail URL takes priority over the local file. The file work runs on a separate
        // thread, off the caller's thread.
        if (url != null) {
            Context context = getContext();
            e_2.i(context).f(url).f(thumbnailTarget);
        } else if (videoFile != null && videoFile.exists()) {


            Thread thread = new Thread(new s0_2(videoFile, 27, this));
            thread.start();


        }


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
