/*
 * Binds the streamable_video_player layout: a ConstraintLayout root with play and thumbnail
 * ImageViews, a LinearLayout, a TextureVideoView and a VideoControlsView. inflate builds the tree,
 * including the two custom views, and passes it to bind. bind resolves all five children in a
 * fixed order and builds the binding only when each is present.
 */
package cx.amber.gemporia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cx.amber.gemporia.core.R;
import cx.amber.gemporia.core.ui.TextureVideoView;
import cx.amber.gemporia.core.ui.video.VideoControlsView;

public final class StreamableVideoPlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView svpIvPlay;

  @NonNull
  public final ImageView svpIvThumbnail;

  @NonNull
  public final LinearLayout svpLlDownloadview;

  @NonNull
  public final TextureVideoView svpTvvVideoview;

  @NonNull
  public final VideoControlsView svpVcvControls;

  private StreamableVideoPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView svpIvPlay, @NonNull ImageView svpIvThumbnail,
      @NonNull LinearLayout svpLlDownloadview, @NonNull TextureVideoView svpTvvVideoview,
      @NonNull VideoControlsView svpVcvControls) {
    this.rootView = rootView;
    this.svpIvPlay = svpIvPlay;
    this.svpIvThumbnail = svpIvThumbnail;
    this.svpLlDownloadview = svpLlDownloadview;
    this.svpTvvVideoview = svpTvvVideoview;
    this.svpVcvControls = svpVcvControls;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StreamableVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StreamableVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation constructs TextureVideoView and VideoControlsView from the layout, so their
    // constructors run here. Parent only shapes layout params, and attachToParent true needs it
    // non-null.
    View root = inflater.inflate(R.layout.streamable_video_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StreamableVideoPlayerBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view ID so the error can name the missing view.
    int id;
    // There are five lookups in order: play, thumbnail, svp_ll_downloadview, video view, controls.
    // The first null breaks out, so missing controls leaves id at R.id.svp_vcv_controls after four
    // lookups succeed.
    missingId: {
      id = R.id.svp_iv_play;
      ImageView svpIvPlay = ViewBindings.findChildViewById(rootView, id);
      if (svpIvPlay == null) {
        break missingId;
      }

      id = R.id.svp_iv_thumbnail;
      ImageView svpIvThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (svpIvThumbnail == null) {
        break missingId;
      }

      id = R.id.svp_ll_downloadview;
      LinearLayout svpLlDownloadview = ViewBindings.findChildViewById(rootView, id);
      if (svpLlDownloadview == null) {
        break missingId;
      }

      id = R.id.svp_tvv_videoview;
      // The ID must name a TextureVideoView or a subclass. Another view type here throws
      // ClassCastException at this assignment.
      TextureVideoView svpTvvVideoview = ViewBindings.findChildViewById(rootView, id);
      if (svpTvvVideoview == null) {
        break missingId;
      }

      id = R.id.svp_vcv_controls;
      VideoControlsView svpVcvControls = ViewBindings.findChildViewById(rootView, id);
      if (svpVcvControls == null) {
        break missingId;
      }

      // Reached only with all five children found. The root cast needs a ConstraintLayout.
      return new StreamableVideoPlayerBinding((ConstraintLayout) rootView, svpIvPlay,
          svpIvThumbnail, svpLlDownloadview, svpTvvVideoview, svpVcvControls);
    }
    // Resolves the failing ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
