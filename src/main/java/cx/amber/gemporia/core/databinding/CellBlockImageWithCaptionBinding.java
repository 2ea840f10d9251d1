/*
 * Binds the cell_block_image_with_caption layout: a ConstraintLayout root holding an ImageView, a
 * caption TextView and a FrameLayout. inflate creates the tree and delegates to bind. bind
 * resolves the three children in a fixed order and builds the binding only when all are present.
 * The public final fields are the handles callers use to reach the image, caption and frame.
 */
package cx.amber.gemporia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cx.amber.gemporia.core.R;

public final class CellBlockImageWithCaptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView blockImageIvImage;

  @NonNull
  public final TextView blockImageTvCaption;

  @NonNull
  public final FrameLayout frameLayout2;

  private CellBlockImageWithCaptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView blockImageIvImage, @NonNull TextView blockImageTvCaption,
      @NonNull FrameLayout frameLayout2) {
    this.rootView = rootView;
    this.blockImageIvImage = blockImageIvImage;
    this.blockImageTvCaption = blockImageTvCaption;
    this.frameLayout2 = frameLayout2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellBlockImageWithCaptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellBlockImageWithCaptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflation, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.cell_block_image_with_caption, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellBlockImageWithCaptionBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view ID so the error can name the missing view.
    int id;
    // The first failed lookup breaks out of this block with id still set to that view, so later
    // views are never searched. For example, a missing caption leaves id at
    // R.id.block_image_tv_caption, and frameLayout2 is not looked up.
    missingId: {
      id = R.id.block_image_iv_image;
      ImageView blockImageIvImage = ViewBindings.findChildViewById(rootView, id);
      if (blockImageIvImage == null) {
        break missingId;
      }

      id = R.id.block_image_tv_caption;
      TextView blockImageTvCaption = ViewBindings.findChildViewById(rootView, id);
      if (blockImageTvCaption == null) {
        break missingId;
      }

      id = R.id.frameLayout2;
      FrameLayout frameLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout2 == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast needs the root to be a
      // ConstraintLayout.
      return new CellBlockImageWithCaptionBinding((ConstraintLayout) rootView, blockImageIvImage,
          blockImageTvCaption, frameLayout2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
