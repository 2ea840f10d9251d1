package cx.amber.gemporia.app.cynozo.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.gemtv.cynozo.R;

/**
 * View binding of the tips and offers shown before recording, res/layout/fragment_recording_tips_and_offers.xml.
 */
public final class FragmentRecordingTipsAndOffersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final ProgressBar vreviewtipsPbActind;

  @NonNull
  public final TextView vreviewtipsTvTitle;

  @NonNull
  public final TextView vreviewtipsTvBody;

  @NonNull
  public final TextView vreviewtipsTvIdeas;

  private FragmentRecordingTipsAndOffersBinding(@NonNull ConstraintLayout rootView, @NonNull Button closeButton, @NonNull PlayerView playerView, @NonNull ProgressBar vreviewtipsPbActind, @NonNull TextView vreviewtipsTvTitle, @NonNull TextView vreviewtipsTvBody, @NonNull TextView vreviewtipsTvIdeas) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.playerView = playerView;
    this.vreviewtipsPbActind = vreviewtipsPbActind;
    this.vreviewtipsTvTitle = vreviewtipsTvTitle;
    this.vreviewtipsTvBody = vreviewtipsTvBody;
    this.vreviewtipsTvIdeas = vreviewtipsTvIdeas;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecordingTipsAndOffersBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.vreviewtips_btn_continue;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }
      id = R.id.vreviewtips_gvv_video;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }
      id = R.id.vreviewtips_pb_actind;
      ProgressBar vreviewtipsPbActind = ViewBindings.findChildViewById(rootView, id);
      if (vreviewtipsPbActind == null) {
        break missingId;
      }
      id = R.id.vreviewtips_tv_title;
      TextView vreviewtipsTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (vreviewtipsTvTitle == null) {
        break missingId;
      }
      id = R.id.vreviewtips_tv_body;
      TextView vreviewtipsTvBody = ViewBindings.findChildViewById(rootView, id);
      if (vreviewtipsTvBody == null) {
        break missingId;
      }
      id = R.id.vreviewtips_tv_ideas;
      TextView vreviewtipsTvIdeas = ViewBindings.findChildViewById(rootView, id);
      if (vreviewtipsTvIdeas == null) {
        break missingId;
      }
      return new FragmentRecordingTipsAndOffersBinding((ConstraintLayout) rootView, closeButton, playerView, vreviewtipsPbActind, vreviewtipsTvTitle, vreviewtipsTvBody, vreviewtipsTvIdeas);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
