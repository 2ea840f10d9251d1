/*
 * Holds typed references to the cell_product_details_key_value layout: a ConstraintLayout root, a
 * Guideline and two TextViews. inflate builds the tree and hands it to bind. bind looks up the
 * three children in a fixed order: guideline, key, then value. It stops at the first one it cannot
 * find and throws with that child's resource name. When all three are present it returns a holder
 * whose fields are final and non-null.
 */
package cx.amber.auctionslibdata.databinding;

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

import cx.amber.auctionslibdata.R;

/**
 * A view binding class for the layout file layout/cell_product_details_key_value.xml.
 */
public final class CellProductDetailsKeyValueBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Guideline is a ConstraintLayout helper; it is required here just like the TextViews, so a
   * layout without it cannot be bound.
   */
  @NonNull
  public final Guideline guideline5;

  /**
   * Key and value TextViews are separate fields, so a caller can set the two texts on their own.
   */
  @NonNull
  public final TextView productDetailsTvKey;

  @NonNull
  public final TextView productDetailsTvValue;

  private CellProductDetailsKeyValueBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline5, @NonNull TextView productDetailsTvKey,
      @NonNull TextView productDetailsTvValue) {
    this.rootView = rootView;
    this.guideline5 = guideline5;
    this.productDetailsTvKey = productDetailsTvKey;
    this.productDetailsTvValue = productDetailsTvValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellProductDetailsKeyValueBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching; the root's own layout_ attributes then have no
    // container to take effect in until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellProductDetailsKeyValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than the parent,
    // which bind needs in order to cast it to ConstraintLayout.
    View root = inflater.inflate(R.layout.cell_product_details_key_value, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellProductDetailsKeyValueBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // id is reassigned before each lookup, so after a break it names exactly the child that
    // failed. For example, if the guideline is found but product_details_tv_key is missing, the
    // break leaves id set to that key's id, and the value is never searched.
    missingId: {
      id = R.id.guideline5;
      Guideline guideline5 = ViewBindings.findChildViewById(rootView, id);
      if (guideline5 == null) {
        break missingId;
      }

      id = R.id.product_details_tv_key;
      TextView productDetailsTvKey = ViewBindings.findChildViewById(rootView, id);
      if (productDetailsTvKey == null) {
        break missingId;
      }

      id = R.id.product_details_tv_value;
      TextView productDetailsTvValue = ViewBindings.findChildViewById(rootView, id);
      if (productDetailsTvValue == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; any other root throws ClassCastException.
      return new CellProductDetailsKeyValueBinding((ConstraintLayout) rootView, guideline5,
          productDetailsTvKey, productDetailsTvValue);
    }
    // Only the first missing child is reported; the children after it are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
