package binding;

import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of res/layout/layout_video_bar.xml, the bar of the live video panel, looked up by binding.VideoPanelBinding.
 */
public final class VideoBarBinding {
    public final ConstraintLayout root;
    public final MotionLayout motionLayout;
    public final ImageView barButton;
    public final ImageView volumeButton;
    public final SeekBar volumeSeekBar;
    public final TextView barText;

    public VideoBarBinding(ConstraintLayout root, MotionLayout motionLayout, ImageView barButton, ImageView volumeButton, SeekBar volumeSeekBar, TextView barText) {
        this.root = root;
        this.motionLayout = motionLayout;
        this.barButton = barButton;
        this.volumeButton = volumeButton;
        this.volumeSeekBar = volumeSeekBar;
        this.barText = barText;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
