/*
 * Binds a deprecated list cell layout with a LinearLayout root and two TextViews, one for a key
 * and one for its value. Either inflate overload inflates the cell and calls bind. bind resolves
 * the key view before the value view and wraps both with the root. A missing view stops bind with
 * a NullPointerException carrying that view's resource name.
 */
package cx.amber.gemporia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cx.amber.gemporia.R;

public final class DeprecatedLvcellDetailsKeyvalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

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
    // This overload uses no parent and no attaching, and delegates to the three-argument overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeprecatedLvcellDetailsKeyvalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honoured by the addView call below, not by the inflater, and needs a
    // non-null parent when true.
    View root = inflater.inflate(R.layout.deprecated_lvcell_details_keyval, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeprecatedLvcellDetailsKeyvalBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    // The key is checked first, so a cell lacking both TextViews reports lvcellkeyval_tv_key.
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

      return new DeprecatedLvcellDetailsKeyvalBinding((LinearLayout) rootView, lvcellkeyvalTvKey,
          lvcellkeyvalTvVal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
