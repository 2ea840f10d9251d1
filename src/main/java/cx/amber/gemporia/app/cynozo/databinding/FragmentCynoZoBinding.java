package cx.amber.gemporia.app.cynozo.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.gemtv.cynozo.R;

/**
 * View binding of the stories screen, res/layout/fragment_my_gemstone_stories.xml.
 */
public final class FragmentCynoZoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView terms;

  @NonNull
  public final LinearLayout mgsLlUploading;

  @NonNull
  public final ProgressBar mgsPbActivityindicator;

  private FragmentCynoZoBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recyclerView, @NonNull TextView terms, @NonNull LinearLayout mgsLlUploading, @NonNull ProgressBar mgsPbActivityindicator) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.terms = terms;
    this.mgsLlUploading = mgsLlUploading;
    this.mgsPbActivityindicator = mgsPbActivityindicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCynoZoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mgs_rv_reviews;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.mgs_tv_viewourtsandcs;
      TextView terms = ViewBindings.findChildViewById(rootView, id);
      if (terms == null) {
        break missingId;
      }
      id = R.id.mgs_ll_uploading;
      LinearLayout mgsLlUploading = ViewBindings.findChildViewById(rootView, id);
      if (mgsLlUploading == null) {
        break missingId;
      }
      id = R.id.mgs_pb_activityindicator;
      ProgressBar mgsPbActivityindicator = ViewBindings.findChildViewById(rootView, id);
      if (mgsPbActivityindicator == null) {
        break missingId;
      }
      return new FragmentCynoZoBinding((ConstraintLayout) rootView, recyclerView, terms, mgsLlUploading, mgsPbActivityindicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
