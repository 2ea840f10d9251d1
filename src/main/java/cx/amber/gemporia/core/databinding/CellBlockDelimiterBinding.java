/*
 * Binds the cell_block_delimiter layout, a bare ConstraintLayout with no child views to look up.
 * Both inflate overloads end in bind, so a binding exists only once the root has passed the null
 * check and cast.
 */
package cx.amber.gemporia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cx.amber.gemporia.core.R;

public final class CellBlockDelimiterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private CellBlockDelimiterBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellBlockDelimiterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellBlockDelimiterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null or addView throws. Passing parent to
    // inflate only shapes layout params.
    View root = inflater.inflate(R.layout.cell_block_delimiter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellBlockDelimiterBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a ConstraintLayout.
    return new CellBlockDelimiterBinding((ConstraintLayout) rootView);
  }
}
