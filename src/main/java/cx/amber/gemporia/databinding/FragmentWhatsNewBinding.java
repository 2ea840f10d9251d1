package cx.amber.gemporia.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import uk.co.gemtv.R;

/**
 * Binding of fragment_whats_new: the close icon (ivNavigation) and the pager of release notes.
 */
public final class FragmentWhatsNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivNavigation;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentWhatsNewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivNavigation,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.ivNavigation = ivNavigation;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWhatsNewBinding bind(@NonNull View rootView) {
    int id = R.id.whatsnew_iv_close;
    ImageView ivNavigation = ViewBindings.findChildViewById(rootView, id);
    if (ivNavigation != null) {
      id = R.id.whatsnew_vp_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager != null) {
        return new FragmentWhatsNewBinding((ConstraintLayout) rootView, ivNavigation, viewPager);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
