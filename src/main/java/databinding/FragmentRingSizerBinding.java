package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.gemtv.ringsizertool.R;

/**
 * View binding of the ring sizer's main screen, res/layout/fragment_ring_sizer.xml.
 */
public final class FragmentRingSizerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final Button preferencesButton;

  @NonNull
  public final Button previousButton;

  @NonNull
  public final View ringView;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView sizeText;

  @NonNull
  public final TextView warningText;

  private FragmentRingSizerBinding(@NonNull LinearLayout rootView, @NonNull Button nextButton,
      @NonNull Button preferencesButton, @NonNull Button previousButton, @NonNull View ringView,
      @NonNull SeekBar seekBar, @NonNull TextView sizeText, @NonNull TextView warningText) {
    this.rootView = rootView;
    this.nextButton = nextButton;
    this.preferencesButton = preferencesButton;
    this.previousButton = previousButton;
    this.ringView = ringView;
    this.seekBar = seekBar;
    this.sizeText = sizeText;
    this.warningText = warningText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRingSizerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rs_btn_next;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }
      id = R.id.rs_btn_preferences;
      Button preferencesButton = ViewBindings.findChildViewById(rootView, id);
      if (preferencesButton == null) {
        break missingId;
      }
      id = R.id.rs_btn_previous;
      Button previousButton = ViewBindings.findChildViewById(rootView, id);
      if (previousButton == null) {
        break missingId;
      }
      id = R.id.rs_v_ring;
      View ringView = ViewBindings.findChildViewById(rootView, id);
      if (ringView == null) {
        break missingId;
      }
      id = R.id.rs_sb_size;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }
      id = R.id.rs_tv_size;
      TextView sizeText = ViewBindings.findChildViewById(rootView, id);
      if (sizeText == null) {
        break missingId;
      }
      id = R.id.rs_tv_warning;
      TextView warningText = ViewBindings.findChildViewById(rootView, id);
      if (warningText == null) {
        break missingId;
      }
      return new FragmentRingSizerBinding((LinearLayout) rootView, nextButton, preferencesButton,
          previousButton, ringView, seekBar, sizeText, warningText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
