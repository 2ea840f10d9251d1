/*
 * Binds a deprecated list cell layout whose LinearLayout root contains one TextView for a
 * description. The inflate overloads inflate the cell and hand it to bind. bind finds the TextView
 * by id and throws a NullPointerException naming that id when it is absent.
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

public final class DeprecatedLvcellDetailsDescriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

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
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeprecatedLvcellDetailsDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the root is not added here; attachToParent adds it afterwards and
    // then needs parent to be non-null.
    View root = inflater.inflate(R.layout.deprecated_lvcell_details_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeprecatedLvcellDetailsDescriptionBinding bind(@NonNull View rootView) {
    int id;
    // There is a single lookup: if it misses, the break skips the return and id still holds the
    // description id for the error message.
    missingId: {
      id = R.id.lvcelldesc_tv_desc;
      TextView lvcelldescTvDesc = ViewBindings.findChildViewById(rootView, id);
      if (lvcelldescTvDesc == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new DeprecatedLvcellDetailsDescriptionBinding((LinearLayout) rootView,
          lvcelldescTvDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
