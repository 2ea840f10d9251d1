/*
 * Binds the deprecated_lvcell_details_description layout, which has a LinearLayout root and one
 * description TextView. The inflate overloads inflate the tree and call bind. bind finds the
 * TextView and, unlike the cell_ bindings, casts the root to LinearLayout. The resulting holder is
 * fixed, or bind throws if the TextView is missing.
 */
package cx.amber.auctionslibdata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cx.amber.auctionslibdata.R;

/**
 * A view binding class for the layout file layout/deprecated_lvcell_details_description.xml.
 */
public final class DeprecatedLvcellDetailsDescriptionBinding implements ViewBinding {
  /**
   * Typed as LinearLayout, matching the root this layout inflates to; getRoot returns it with that
   * type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The one required child; it is always non-null on a binding that bind returned.
   */
  @NonNull
  public final TextView lvcelldescTvDesc;

  private DeprecatedLvcellDetailsDescriptionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView lvcelldescTvDesc) {
    this.rootView = rootView;
    this.lvcelldescTvDesc = lvcelldescTvDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeprecatedLvcellDetailsDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached view: no parent, so no layout params come from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeprecatedLvcellDetailsDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false at inflation time; the branch below performs it, so a true flag
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.deprecated_lvcell_details_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeprecatedLvcellDetailsDescriptionBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.lvcelldesc_tv_desc;
      // Searches below rootView for lvcelldesc_tv_desc; a null result means the tree does not
      // contain that id.
      TextView lvcelldescTvDesc = ViewBindings.findChildViewById(rootView, id);
      if (lvcelldescTvDesc == null) {
        break missingId;
      }

      // Requires a LinearLayout root; passing a view of any other class throws ClassCastException
      // after the lookup succeeds.
      return new DeprecatedLvcellDetailsDescriptionBinding((LinearLayout) rootView,
          lvcelldescTvDesc);
    }
    // Resolves the id that failed, here always lvcelldesc_tv_desc, into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
