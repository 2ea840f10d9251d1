/*
 * Binds the cell_adapter_title layout: a ConstraintLayout root holding one TextView, exposed as
 * cellAdapterTitleTvTitle. inflate builds the view tree and hands it to bind. bind looks up the
 * required TextView, then either wraps both views or throws naming the missing ID.
 */
package cx.amber.gemporia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cx.amber.gemporia.core.R;

public final class CellAdapterTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cellAdapterTitleTvTitle;

  private CellAdapterTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cellAdapterTitleTvTitle) {
    this.rootView = rootView;
    this.cellAdapterTitleTvTitle = cellAdapterTitleTvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellAdapterTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellAdapterTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here. When attachToParent is true it must be non-null,
    // since addView is then called on it.
    View root = inflater.inflate(R.layout.cell_adapter_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellAdapterTitleBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view ID so the error can name the missing view.
    int id;
    missingId: {
      id = R.id.cell_adapter_title_tv_title;
      // Searches the views under rootView, not rootView itself, and yields null when no descendant
      // carries the ID.
      TextView cellAdapterTitleTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (cellAdapterTitleTvTitle == null) {
        break missingId;
      }

      return new CellAdapterTitleBinding((ConstraintLayout) rootView, cellAdapterTitleTvTitle);
    }
    // getResourceName turns the integer ID into its full resource name, one ending in
    // id/cell_adapter_title_tv_title, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
