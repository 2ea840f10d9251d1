/*
 * Wraps an inflated gallery page layout whose ConstraintLayout root holds three ImageViews, and
 * exposes each of them as a typed field. Callers either inflate the layout through one of the
 * inflate methods, which both end in bind, or pass an existing view straight to bind. bind
 * resolves every child once, so later access is a field read rather than a lookup. If a child
 * cannot be found, it fails with a NullPointerException naming the first missing child.
 */
package cx.amber.gemporia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cx.amber.gemporia.core.R;

public final class ViewpagerAdapterGalleryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView vpgalleryIvImage1;

  @NonNull
  public final ImageView vpgalleryIvImage2;

  @NonNull
  public final ImageView vpgalleryIvImage3;

  private ViewpagerAdapterGalleryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView vpgalleryIvImage1, @NonNull ImageView vpgalleryIvImage2,
      @NonNull ImageView vpgalleryIvImage3) {
    this.rootView = rootView;
    this.vpgalleryIvImage1 = vpgalleryIvImage1;
    this.vpgalleryIvImage2 = vpgalleryIvImage2;
    this.vpgalleryIvImage3 = vpgalleryIvImage3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewpagerAdapterGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewpagerAdapterGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToRoot false, so the parent only supplies layout
    // params. Attaching is done by hand next, which requires a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.viewpager_adapter_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewpagerAdapterGalleryBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    // Lookups run in field order and stop at the first miss, so if image2 and image3 are both
    // absent the message names image2 only.
    missingId: {
      id = R.id.vpgallery_iv_image1;
      ImageView vpgalleryIvImage1 = ViewBindings.findChildViewById(rootView, id);
      if (vpgalleryIvImage1 == null) {
        break missingId;
      }

      id = R.id.vpgallery_iv_image2;
      ImageView vpgalleryIvImage2 = ViewBindings.findChildViewById(rootView, id);
      if (vpgalleryIvImage2 == null) {
        break missingId;
      }

      id = R.id.vpgallery_iv_image3;
      ImageView vpgalleryIvImage3 = ViewBindings.findChildViewById(rootView, id);
      if (vpgalleryIvImage3 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ViewpagerAdapterGalleryBinding((ConstraintLayout) rootView, vpgalleryIvImage1,
          vpgalleryIvImage2, vpgalleryIvImage3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
