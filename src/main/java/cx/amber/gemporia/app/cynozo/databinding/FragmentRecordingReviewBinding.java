package cx.amber.gemporia.app.cynozo.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cx.amber.gemporia.ui.views.AmberStreamableVideoView;

import uk.co.gemtv.cynozo.R;

/**
 * View binding of the review of a recorded story (record again, save with a title), res/layout/fragment_recording_review.xml.
 */
public final class FragmentRecordingReviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button playButton;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final EditText titleInput;

  @NonNull
  public final AmberStreamableVideoView videoView;

  private FragmentRecordingReviewBinding(@NonNull ConstraintLayout rootView, @NonNull Button playButton, @NonNull Button nextButton, @NonNull EditText titleInput, @NonNull AmberStreamableVideoView videoView) {
    this.rootView = rootView;
    this.playButton = playButton;
    this.nextButton = nextButton;
    this.titleInput = titleInput;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecordingReviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recordreview_btn_recordagain;
      Button playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }
      id = R.id.recordreview_btn_save;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }
      id = R.id.recordreview_et_title;
      EditText titleInput = ViewBindings.findChildViewById(rootView, id);
      if (titleInput == null) {
        break missingId;
      }
      id = R.id.recordreview_gvv_video;
      AmberStreamableVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }
      return new FragmentRecordingReviewBinding((ConstraintLayout) rootView, playButton, nextButton, titleInput, videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
