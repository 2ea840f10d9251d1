/*
 * Binds the view_playback_controls layout, whose root is a LinearLayout rather than a
 * ConstraintLayout, holding fullscreen and play/pause ImageViews and a SeekBar. inflate creates
 * the tree and passes it to bind. bind finds the three children in order and wraps them, or throws
 * naming the first one missing. getRoot is typed LinearLayout to match the root.
 */
package cx.amber.gemporia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cx.amber.gemporia.core.R;

public final class ViewPlaybackControlsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView vcIvFullscreen;

  @NonNull
  public final ImageView vcIvPlaypause;

  @NonNull
  public final SeekBar vcSbSeekbar;

  private ViewPlaybackControlsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView vcIvFullscreen, @NonNull ImageView vcIvPlaypause,
      @NonNull SeekBar vcSbSeekbar) {
    this.rootView = rootView;
    this.vcIvFullscreen = vcIvFullscreen;
    this.vcIvPlaypause = vcIvPlaypause;
    this.vcSbSeekbar = vcSbSeekbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPlaybackControlsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPlaybackControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, using parent for layout params. When attachToParent is true, parent must
    // not be null.
    View root = inflater.inflate(R.layout.view_playback_controls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPlaybackControlsBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view ID so the error can name the missing view.
    int id;
    missingId: {
      id = R.id.vc_iv_fullscreen;
      // Fullscreen is checked first, so if both icons are absent the message names
      // vc_iv_fullscreen.
      ImageView vcIvFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (vcIvFullscreen == null) {
        break missingId;
      }

      id = R.id.vc_iv_playpause;
      ImageView vcIvPlaypause = ViewBindings.findChildViewById(rootView, id);
      if (vcIvPlaypause == null) {
        break missingId;
      }

      id = R.id.vc_sb_seekbar;
      SeekBar vcSbSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (vcSbSeekbar == null) {
        break missingId;
      }

      // The cast is to LinearLayout, so a layout whose root is another type throws
      // ClassCastException here.
      return new ViewPlaybackControlsBinding((LinearLayout) rootView, vcIvFullscreen, vcIvPlaypause,
          vcSbSeekbar);
    }
    // Turns the integer ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
