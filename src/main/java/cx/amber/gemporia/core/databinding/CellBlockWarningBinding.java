/*
 * Binds the cell_block_warning layout: a ConstraintLayout root with message and title TextViews, a
 * Guideline and an ImageView. inflate builds the tree and delegates to bind. bind looks the four
 * children up in order (message, title, guideline, image) and constructs the binding only when
 * every one is found. Any absent child aborts with a NullPointerException naming it.
 */
package cx.amber.gemporia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cx.amber.gemporia.core.R;

public final class CellBlockWarningBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView alertTvMessage;

  @NonNull
  public final TextView alertTvTitle;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final ImageView imageView;

  private CellBlockWarningBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView alertTvMessage, @NonNull TextView alertTvTitle,
      @NonNull Guideline guideline2, @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.alertTvMessage = alertTvMessage;
    this.alertTvTitle = alertTvTitle;
    this.guideline2 = guideline2;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellBlockWarningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellBlockWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent used only for layout params. attachToParent true with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.cell_block_warning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellBlockWarningBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view ID so the error can name the missing view.
    int id;
    // Lookups run in the constructor's argument order and the first null breaks out. So with only
    // imageView missing, id ends as R.id.imageView after three successful lookups.
    missingId: {
      id = R.id.alert_tv_message;
      TextView alertTvMessage = ViewBindings.findChildViewById(rootView, id);
      if (alertTvMessage == null) {
        break missingId;
      }

      id = R.id.alert_tv_title;
      TextView alertTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (alertTvTitle == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a ConstraintLayout.
      return new CellBlockWarningBinding((ConstraintLayout) rootView, alertTvMessage, alertTvTitle,
          guideline2, imageView);
    }
    // Takes the resource name of the failed ID, so the exception text identifies the view rather
    // than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
