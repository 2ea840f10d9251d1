/*
 * Binds the cell_block_table layout, a ConstraintLayout root containing a TableLayout exposed as
 * blockTableTlTablelayout. bind performs the single required lookup and either wraps the views or
 * throws with the missing view's resource name.
 */
package cx.amber.gemporia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cx.amber.gemporia.core.R;

public final class CellBlockTableBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TableLayout blockTableTlTablelayout;

  private CellBlockTableBinding(@NonNull ConstraintLayout rootView,
      @NonNull TableLayout blockTableTlTablelayout) {
    this.rootView = rootView;
    this.blockTableTlTablelayout = blockTableTlTablelayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellBlockTableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellBlockTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, because addView is called on it directly after
    // inflating detached.
    View root = inflater.inflate(R.layout.cell_block_table, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellBlockTableBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view ID so the error can name the missing view.
    int id;
    missingId: {
      id = R.id.block_table_tl_tablelayout;
      // Only descendants of rootView are searched, and a null result sends control to the throw
      // below.
      TableLayout blockTableTlTablelayout = ViewBindings.findChildViewById(rootView, id);
      if (blockTableTlTablelayout == null) {
        break missingId;
      }

      return new CellBlockTableBinding((ConstraintLayout) rootView, blockTableTlTablelayout);
    }
    // Resolves the numeric ID to its resource name so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
