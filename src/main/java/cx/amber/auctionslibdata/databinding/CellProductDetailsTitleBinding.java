/*
 * Binds the cell_product_details_title layout, whose ConstraintLayout root holds one required
 * TextView for the title. inflate creates the tree and bind locates the TextView. If the lookup
 * fails, bind throws a NullPointerException naming the missing id; otherwise it wraps the root and
 * the TextView in a holder that cannot be changed.
 */
package cx.amber.auctionslibdata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cx.amber.auctionslibdata.R;

/**
 * A view binding class for the layout file layout/cell_product_details_title.xml.
 */
public final class CellProductDetailsTitleBinding implements ViewBinding {
  /**
   * Root returned by getRoot, so the binding's owner can add or show the whole cell.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Public and final: it can be read directly, and it is non-null whenever a binding exists.
   */
  @NonNull
  public final TextView productDetailsTvTitle;

  private CellProductDetailsTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView productDetailsTvTitle) {
    this.rootView = rootView;
    this.productDetailsTvTitle = productDetailsTvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellProductDetailsTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // No container means the caller must add getRoot to a parent before the cell is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellProductDetailsTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent here only supplies layout params, because attaching is forced off and handled by the
    // branch below.
    View root = inflater.inflate(R.layout.cell_product_details_title, parent, false);
    if (attachToParent) {
      // Requires a non-null parent, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellProductDetailsTitleBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.product_details_tv_title;
      // The search covers the views beneath rootView, so the title must be a descendant of the
      // given root.
      TextView productDetailsTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (productDetailsTvTitle == null) {
        break missingId;
      }

      // Casting to ConstraintLayout throws ClassCastException if bind is given a root of another
      // type.
      return new CellProductDetailsTitleBinding((ConstraintLayout) rootView, productDetailsTvTitle);
    }
    // id still holds product_details_tv_title here, because it is the only lookup before the
    // break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
