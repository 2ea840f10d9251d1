/*
 * Gives typed access to the cell_product_details_description layout: a ConstraintLayout root and
 * one TextView. The inflate overloads create the tree and delegate to bind. bind finds the
 * TextView under the root, casts the root and builds the holder. If the TextView is absent, bind
 * throws instead of returning a partly filled binding.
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
 * A view binding class for the layout file layout/cell_product_details_description.xml.
 */
public final class CellProductDetailsDescriptionBinding implements ViewBinding {
  /**
   * Root view for getRoot, typed as ConstraintLayout so callers can use it without a cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under the root by details_description_tv_description and guaranteed non-null once bind
   * returns.
   */
  @NonNull
  public final TextView detailsDescriptionTvDescription;

  private CellProductDetailsDescriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView detailsDescriptionTvDescription) {
    this.rootView = rootView;
    this.detailsDescriptionTvDescription = detailsDescriptionTvDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellProductDetailsDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for a standalone view: no container supplies layout params and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellProductDetailsDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from attaching the root, so attachment happens only
    // through addView, and only when the caller asks for it.
    View root = inflater.inflate(R.layout.cell_product_details_description, parent, false);
    if (attachToParent) {
      // parent must be non-null on this path, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellProductDetailsDescriptionBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.details_description_tv_description;
      // The search runs under rootView, so the id must belong to a descendant in this layout.
      TextView detailsDescriptionTvDescription = ViewBindings.findChildViewById(rootView, id);
      if (detailsDescriptionTvDescription == null) {
        break missingId;
      }

      // A rootView that is not a ConstraintLayout fails this cast with ClassCastException, even
      // though the TextView was found.
      return new CellProductDetailsDescriptionBinding((ConstraintLayout) rootView,
          detailsDescriptionTvDescription);
    }
    // getResourceName turns the numeric id back into its package, type and entry name, so the
    // message names the missing view instead of giving only a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
