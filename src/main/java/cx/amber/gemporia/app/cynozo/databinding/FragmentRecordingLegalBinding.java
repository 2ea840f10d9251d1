package cx.amber.gemporia.app.cynozo.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.gemtv.cynozo.R;

/**
 * View binding of the stories' legal terms, res/layout/fragment_recording_legal.xml.
 */
public final class FragmentRecordingLegalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button acceptButton;

  @NonNull
  public final CheckBox checkBox;

  private FragmentRecordingLegalBinding(@NonNull ConstraintLayout rootView, @NonNull Button acceptButton, @NonNull CheckBox checkBox) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.checkBox = checkBox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecordingLegalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recordlegal_btn_accept;
      Button acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }
      id = R.id.recordlegal_cb_acceptterms;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }
      return new FragmentRecordingLegalBinding((ConstraintLayout) rootView, acceptButton, checkBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
