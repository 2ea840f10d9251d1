/*
 * Builds a video control strip. The constructor inflates the playback-controls layout and confirms
 * that three child views exist. It then wraps the root and two of those views in a
 * PlayerControlsBinding, adds the root to this FrameLayout and tints the seek bar.
 * setVideoDuration stores a length and makes it the binding's slider maximum, and
 * setFullScreenIVHidded toggles the binding's icon.
 */
package cx.amber.gemporia.core.ui.video;

import android.content.Context;
import android.graphics.BlendMode;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import ui.binding.PlayerControlsBinding;

import logging.c_2;

import e0.h_2;

import graphics.BlendModeHelper;

import hb.a_2;

import uk.co.gemtv.R;

import util.PlayCoreUtils;

import wi.g_2;

public final class VideoControlsView extends FrameLayout {
    /**
     * Kept alongside the slider's maximum so that getVideoDuration can return it without reading
     * the view.
     */
    public int videoDuration;

    public final PlayerControlsBinding viewBinding;

    public VideoControlsView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0, 0);
        a_2.l("context", context);
        // The layout is inflated without a parent; its root is attached below through addView once
        // all three child views are confirmed.
        View viewInflate = LayoutInflater.from(context).inflate(R.layout.view_playback_controls, null, false);
        // Id of the view being looked up, reported if it is missing
        int missingId = R.id.vc_iv_fullscreen;
        ImageView imageView = (ImageView) g_2.u(viewInflate, R.id.vc_iv_fullscreen);
        if (imageView != null) {
            // missingId moves forward before each lookup, so the exception names the first id
            // whose lookup gave null; for example, if the fullscreen view is found but play/pause
            // is missing, the message reports vc_iv_playpause.
            missingId = R.id.vc_iv_playpause;
            // The play/pause view is only checked for presence; it is not passed into the binding.
            if (((ImageView) g_2.u(viewInflate, R.id.vc_iv_playpause)) != null) {
                missingId = R.id.vc_sb_seekbar;
                SeekBar seekBar = (SeekBar) g_2.u(viewInflate, R.id.vc_sb_seekbar);
                if (seekBar != null) {
                    LinearLayout linearLayout = (LinearLayout) viewInflate;
                    PlayerControlsBinding playerControlsBinding = new PlayerControlsBinding(linearLayout, imageView, seekBar);
                    this.viewBinding = playerControlsBinding;
                    addView(linearLayout);
                    // API 29 and up tint through BlendMode with SRC_ATOP, while older versions use
                    // PorterDuff SRC_IN; both give the progress track colorPrimaryDark and the
                    // thumb colorPrimary.
                    if (Build.VERSION.SDK_INT >= 29) {
                        Drawable progressDrawable = seekBar.getProgressDrawable();
                        BlendModeHelper.checkSdk();
                        progressDrawable.setColorFilter(BlendModeHelper.createColorFilter(h_2.b(context, R.color.colorPrimaryDark), BlendMode.SRC_ATOP));
                        Drawable thumb = seekBar.getThumb();
                        BlendModeHelper.checkSdk();
                        thumb.setColorFilter(BlendModeHelper.createColorFilter(h_2.b(context, R.color.colorPrimary), BlendMode.SRC_ATOP));
                        // Returns here so that the older-API tinting below does not also run.
                        return;
                    }
                    seekBar.getProgressDrawable().setColorFilter(h_2.b(context, R.color.colorPrimaryDark), PorterDuff.Mode.SRC_IN);
                    seekBar.getThumb().setColorFilter(h_2.b(context, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
                    return;
                }
            }
        }
        // Reached only when one of the three lookups gave null, since each success path returns
        // before this line.
        throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(missingId)));
    }

    public final PlayerControlsBinding getViewBinding() {
        return this.viewBinding;
    }

    public final void setFullScreenIVHidded(boolean hidden) {
        // 8 is View.GONE, which also frees the icon's layout space, and 0 is View.VISIBLE.
        this.viewBinding.icon.setVisibility(hidden ? 8 : 0);
    }

    public final void setVideoDuration(int duration) {
        this.videoDuration = duration;
        // The duration becomes the slider's maximum and is then written to the log.
        this.viewBinding.slider.setMax(duration);
        invalidate();
        c_2.a.b(PlayCoreUtils.concat("maxPRogress Set: ", duration));
    }

    public final int getVideoDuration() {
        return this.videoDuration;
    }
}
