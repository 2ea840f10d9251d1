/*
 * Builds the video panel. inflate creates the panel layout with no parent and finds a buffering
 * ProgressBar, a TextureView and a video bar under the root. It then searches the bar for its own
 * children and wraps the ones it keeps in a VideoBarBinding nested in the result. Lookups run one
 * at a time in fixed order and stop at the first absent view, throwing a NullPointerException that
 * names its resource ID. Some bar children are only checked, never kept, so removing one from the
 * layout still makes inflate fail.
 */
package binding;

import android.view.LayoutInflater;
import androidx.viewbinding.ViewBindings;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;

import uk.co.gemtv.appauctions.R;

public final class VideoPanelBinding {

    public final ConstraintLayout container;

    public final ProgressBar buffering;

    public final VideoBarBinding videoBar;

    public final TextureView texture;

    /**
     * Does no checks, so views passed here need not come from inflate; the bar binding is the last
     * argument.
     */
    public VideoPanelBinding(ConstraintLayout constraintLayout, ProgressBar progressBar
            , TextureView textureView, VideoBarBinding videoBarBinding) {

        this.container = constraintLayout;
        this.buffering = progressBar;
        this.texture = textureView;
        this.videoBar = videoBarBinding;
    }

    /**
     * With a null parent, the panel root's own layout params from the layout file are not applied.
     * Whoever adds the returned container to a parent sets its size.
     */
    public static VideoPanelBinding inflate(LayoutInflater inflater) {
        // view_layout_video_panel_view
        View root = inflater.inflate(R.layout.view_layout_video_panel_view, null, false);

        // id always holds the ID of the most recent lookup. Because each failure stops the chain,
        // it is the missing view's ID when either throw runs.
        int id;
        missingId: {
            ProgressBar progressBar;
            if ((progressBar = ViewBindings.findChildViewById(root, id = R.id.gvp_pb_buffering)) != null) {
                TextureView textureView;
                if ((textureView = ViewBindings.findChildViewById(root, id = R.id.gvp_tv_texture)) != null) {

                    View videoBar;
                    // From here on, children are searched under videoBar, not root, so they must
                    // sit inside the bar layout.
                    if ((videoBar = ViewBindings.findChildViewById(
                            root, id = R.id.gvp_video_bar)) != null) {

                        // This lookup, the next two and the vbar_fl_volume one below only test
                        // that the view exists; none of these views is stored.
                        id = R.id.frameLayout;
                        if ((ViewBindings.findChildViewById(videoBar, id)) != null) {
                            id = R.id.guideline50;
                            if ((ViewBindings.findChildViewById(videoBar, id)) != null) {
                                id = R.id.vbar_cl_mainbar;
                                if ((ViewBindings.findChildViewById(videoBar, id)) != null) {
                                    MotionLayout motionLayout;
                                    if ((motionLayout = ViewBindings.findChildViewById(videoBar, id = R.id.vbar_cl_volume)) != null) {
                                        id = R.id.vbar_fl_volume;
                                        if ((ViewBindings.findChildViewById(videoBar, id)) != null) {
                                            ImageView imageView;
                                            if ((imageView = ViewBindings.findChildViewById(videoBar, id = R.id.vbar_iv_gfx)) != null) {
                                                ImageView volumeIcon;
                                                if ((volumeIcon = ViewBindings.findChildViewById(videoBar, id = R.id.vbar_iv_volume)) != null) {
                                                    SeekBar seekBar;
                                                    if ((seekBar = ViewBindings.findChildViewById(videoBar, id = R.id.vbar_sb_volume)) != null) {
                                                        TextView textView;
                                                        if ((textView = ViewBindings.findChildViewById(videoBar, id = R.id.vbar_tv_title)) != null) {

                                                            VideoBarBinding barBinding;
                                                            // Argument order is bar root, volume MotionLayout,
                                                            // gfx image, volume icon, seek bar, title.
                                                            barBinding = new VideoBarBinding(
                                                                    (ConstraintLayout) videoBar
                                                                    , motionLayout, imageView
                                                                    , volumeIcon, seekBar, textView);


                                                            // Both the panel root and the bar root are cast to
                                                            // ConstraintLayout. A layout that changes either
                                                            // root type fails here with ClassCastException
                                                            // instead of the missing-view error.
                                                            return new VideoPanelBinding((ConstraintLayout) root
                                                                    , progressBar, textureView
                                                                    , barBinding);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Every failure among the bar's children ends here, with the name read
                        // through the bar's resources. For example, a missing vbar_iv_volume
                        // leaves id set to that ID at the lookup just above, so the message names
                        // it.
                        throw new NullPointerException("Missing required view with ID: "
                                .concat(videoBar.getResources().getResourceName(id)));
                    }
                    // Reached only when the video bar itself is absent, with id on gvp_video_bar.
                    break missingId;
                }
            }
        }
        // Also reached when the buffering bar or texture lookup fails, with id still on that
        // view's ID.
        throw new NullPointerException("Missing required view with ID: "
                .concat(root.getResources().getResourceName(id)));
    }
}
