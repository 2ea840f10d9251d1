/*
 * Binds the imageview_pageradapter layout: a ConstraintLayout root holding an ImageView and a
 * ProgressBar, exposed as imageviewpageradapterNivImage and imageviewpageradapterPvActivity.
 * inflate creates the tree and hands it to bind. bind requires both children, looking for the
 * image before the progress bar, and throws naming the first one not found.
 */
package cx.amber.gemporia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cx.amber.gemporia.core.R;

public final class ImageviewPageradapterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageviewpageradapterNivImage;

  @NonNull
  public final ProgressBar imageviewpageradapterPvActivity;

  private ImageviewPageradapterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageviewpageradapterNivImage,
      @NonNull ProgressBar imageviewpageradapterPvActivity) {
    this.rootView = rootView;
    this.imageviewpageradapterNivImage = imageviewpageradapterNivImage;
    this.imageviewpageradapterPvActivity = imageviewpageradapterPvActivity;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageviewPageradapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageviewPageradapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params without attaching. A caller passing attachToParent true must
    // also pass a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.imageview_pageradapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageviewPageradapterBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view ID so the error can name the missing view.
    int id;
    missingId: {
      id = R.id.imageviewpageradapter_niv_image;
      // If a view of a different type carries this ID, the assignment fails with
      // ClassCastException.
      ImageView imageviewpageradapterNivImage = ViewBindings.findChildViewById(rootView, id);
      if (imageviewpageradapterNivImage == null) {
        break missingId;
      }

      id = R.id.imageviewpageradapter_pv_activity;
      // Only reached when the image was found. A missing progress bar leaves id at
      // R.id.imageviewpageradapter_pv_activity for the message.
      ProgressBar imageviewpageradapterPvActivity = ViewBindings.findChildViewById(rootView, id);
      if (imageviewpageradapterPvActivity == null) {
        break missingId;
      }

      // Both children resolved. The root must be a ConstraintLayout for this cast to succeed.
      return new ImageviewPageradapterBinding((ConstraintLayout) rootView,
          imageviewpageradapterNivImage, imageviewpageradapterPvActivity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
