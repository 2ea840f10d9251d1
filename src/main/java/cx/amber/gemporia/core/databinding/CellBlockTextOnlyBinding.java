/*
 * Binds the cell_block_text_only layout: a ConstraintLayout root with one TextView and two
 * Guideline views. inflate produces the tree and passes it to bind. bind checks the text view
 * first, then guideline3, then guideline4, and fails fast on the first absent one. The guidelines
 * are exposed as fields alongside the text view.
 */
package cx.amber.gemporia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cx.amber.gemporia.core.R;

public final class CellBlockTextOnlyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cellBlockTextOnlyTvText;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final Guideline guideline4;

  private CellBlockTextOnlyBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cellBlockTextOnlyTvText, @NonNull Guideline guideline3,
      @NonNull Guideline guideline4) {
    this.rootView = rootView;
    this.cellBlockTextOnlyTvText = cellBlockTextOnlyTvText;
    this.guideline3 = guideline3;
    this.guideline4 = guideline4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellBlockTextOnlyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellBlockTextOnlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params during inflation. When attachToParent is true, a null
    // parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.cell_block_text_only, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellBlockTextOnlyBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view ID so the error can name the missing view.
    int id;
    missingId: {
      id = R.id.cell_block_text_only_tv_text;
      TextView cellBlockTextOnlyTvText = ViewBindings.findChildViewById(rootView, id);
      if (cellBlockTextOnlyTvText == null) {
        break missingId;
      }

      id = R.id.guideline3;
      // Guidelines are looked up like any other child, so a layout without guideline3 makes bind
      // throw even when the text view exists.
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.guideline4;
      Guideline guideline4 = ViewBindings.findChildViewById(rootView, id);
      if (guideline4 == null) {
        break missingId;
      }

      // All three lookups succeeded here. The root cast requires a ConstraintLayout.
      return new CellBlockTextOnlyBinding((ConstraintLayout) rootView, cellBlockTextOnlyTvText,
          guideline3, guideline4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
