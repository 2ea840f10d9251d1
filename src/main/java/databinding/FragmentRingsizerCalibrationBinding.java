package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.gemtv.ringsizertool.R;

/**
 * View binding of the ring sizer's calibration screen, res/layout/fragment_belrotra_calibration.xml.
 */
public final class FragmentRingsizerCalibrationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button decreaseButton;

  @NonNull
  public final Button increaseButton;

  @NonNull
  public final TextView lineText;

  @NonNull
  public final View previewView;

  @NonNull
  public final TextView unitLabel;

  @NonNull
  public final Spinner unitSpinner;

  private FragmentRingsizerCalibrationBinding(@NonNull LinearLayout rootView,
      @NonNull Button decreaseButton, @NonNull Button increaseButton, @NonNull TextView lineText,
      @NonNull View previewView, @NonNull TextView unitLabel, @NonNull Spinner unitSpinner) {
    this.rootView = rootView;
    this.decreaseButton = decreaseButton;
    this.increaseButton = increaseButton;
    this.lineText = lineText;
    this.previewView = previewView;
    this.unitLabel = unitLabel;
    this.unitSpinner = unitSpinner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRingsizerCalibrationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rscal_btn_decrease;
      Button decreaseButton = ViewBindings.findChildViewById(rootView, id);
      if (decreaseButton == null) {
        break missingId;
      }
      id = R.id.rscal_btn_increase;
      Button increaseButton = ViewBindings.findChildViewById(rootView, id);
      if (increaseButton == null) {
        break missingId;
      }
      id = R.id.rscal_tv_line;
      TextView lineText = ViewBindings.findChildViewById(rootView, id);
      if (lineText == null) {
        break missingId;
      }
      id = R.id.rscal_v_preview;
      View previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }
      id = R.id.rscal_tv_unit;
      TextView unitLabel = ViewBindings.findChildViewById(rootView, id);
      if (unitLabel == null) {
        break missingId;
      }
      id = R.id.rscal_sp_unit;
      Spinner unitSpinner = ViewBindings.findChildViewById(rootView, id);
      if (unitSpinner == null) {
        break missingId;
      }
      return new FragmentRingsizerCalibrationBinding((LinearLayout) rootView, decreaseButton,
          increaseButton, lineText, previewView, unitLabel, unitSpinner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
