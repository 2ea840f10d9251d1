/*
 * Binds the lvcell_details_header layout, a LinearLayout root holding one title TextView. The
 * inflate overloads build the tree and call bind. bind finds the title, casts the root and returns
 * a holder that cannot be changed. bind throws a NullPointerException naming lvcellheader_tv_title
 * if the title is absent.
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
 * A view binding class for the layout file layout/lvcell_details_header.xml.
 */
public final class LvcellDetailsHeaderBinding implements ViewBinding {
  /**
   * LinearLayout root, returned by getRoot for adding the header to a container.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Required title view; it is non-null on every binding that is returned.
   */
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
    // With no parent, the header is inflated detached and the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LvcellDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the header's own root, which bind then casts
    // to LinearLayout.
    View root = inflater.inflate(R.layout.lvcell_details_header, parent, false);
    if (attachToParent) {
      // A true flag with a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LvcellDetailsHeaderBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.lvcellheader_tv_title;
      // A null result means no descendant of rootView carries lvcellheader_tv_title.
      TextView lvcellheaderTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (lvcellheaderTvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException for a root that is not a LinearLayout.
      return new LvcellDetailsHeaderBinding((LinearLayout) rootView, lvcellheaderTvTitle);
    }
    // At this point id can only be lvcellheader_tv_title, the single lookup in bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
