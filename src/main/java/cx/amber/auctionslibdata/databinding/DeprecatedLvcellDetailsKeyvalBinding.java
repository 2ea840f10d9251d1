/*
 * Binds the deprecated_lvcell_details_keyval layout: a LinearLayout root with a key TextView and a
 * value TextView. inflate builds the tree and passes it to bind. bind looks up the key first and
 * then the value. It throws a NullPointerException naming the first one it cannot find, or
 * otherwise returns a holder with all fields set.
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
 * A view binding class for the layout file layout/deprecated_lvcell_details_keyval.xml.
 */
public final class DeprecatedLvcellDetailsKeyvalBinding implements ViewBinding {
  /**
   * Root exposed by getRoot with its concrete type, LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Key and value are held as two separate TextViews, both required and both final.
   */
  @NonNull
  public final TextView lvcellkeyvalTvKey;

  @NonNull
  public final TextView lvcellkeyvalTvVal;

  private DeprecatedLvcellDetailsKeyvalBinding(@NonNull LinearLayout rootView,
      @NonNull TextView lvcellkeyvalTvKey, @NonNull TextView lvcellkeyvalTvVal) {
    this.rootView = rootView;
    this.lvcellkeyvalTvKey = lvcellkeyvalTvKey;
    this.lvcellkeyvalTvVal = lvcellkeyvalTvVal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeprecatedLvcellDetailsKeyvalBinding inflate(@NonNull LayoutInflater inflater) {
    // Standalone inflation: the root has no parent container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeprecatedLvcellDetailsKeyvalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater; attachment is left to the explicit addView so
    // the returned root is the layout's own LinearLayout.
    View root = inflater.inflate(R.layout.deprecated_lvcell_details_keyval, parent, false);
    if (attachToParent) {
      // On this path parent must be non-null, or addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeprecatedLvcellDetailsKeyvalBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Lookups run in a fixed order. If lvcellkeyval_tv_key is found but lvcellkeyval_tv_val is
    // missing, id already holds the value's id when the break happens, so the message names the
    // value view.
    missingId: {
      id = R.id.lvcellkeyval_tv_key;
      TextView lvcellkeyvalTvKey = ViewBindings.findChildViewById(rootView, id);
      if (lvcellkeyvalTvKey == null) {
        break missingId;
      }

      id = R.id.lvcellkeyval_tv_val;
      TextView lvcellkeyvalTvVal = ViewBindings.findChildViewById(rootView, id);
      if (lvcellkeyvalTvVal == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type throws ClassCastException.
      return new DeprecatedLvcellDetailsKeyvalBinding((LinearLayout) rootView, lvcellkeyvalTvKey,
          lvcellkeyvalTvVal);
    }
    // Only the first failed lookup is reported; if the key is missing, the value is never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
