/*
 * Binds the lvcell_details_header layout to a holder exposing its root LinearLayout and a single
 * title TextView. It follows the same inflate-then-bind path: bind looks up the title by id and
 * throws with the resource name when it is absent.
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

public final class LvcellDetailsHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView lvcellheaderTvTitle;

  private LvcellDetailsHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView lvcellheaderTvTitle) {
    this.rootView = rootView;
    this.lvcellheaderTvTitle = lvcellheaderTvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LvcellDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LvcellDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while asking the inflater not to attach lets it build layout parameters;
    // addView attaches only when attachToParent is true.
    View root = inflater.inflate(R.layout.lvcell_details_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LvcellDetailsHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.lvcellheader_tv_title;
      TextView lvcellheaderTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (lvcellheaderTvTitle == null) {
        break missingId;
      }

      // The cast fixes the root type, so a root that is not a LinearLayout throws
      // ClassCastException.
      return new LvcellDetailsHeaderBinding((LinearLayout) rootView, lvcellheaderTvTitle);
    }
    // With only one lookup, id here is always lvcellheader_tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
