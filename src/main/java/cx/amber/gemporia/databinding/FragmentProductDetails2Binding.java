/*
 * Binds the views of the fragment_product_details2 layout to typed fields. inflate inflates the
 * layout and passes its root to bind. bind looks up nine required children in a fixed order, casts
 * the root to ConstraintLayout, and builds the binding through the private constructor. A missing
 * child stops bind with a NullPointerException naming the first missing id, so every field of a
 * returned binding is set.
 */
package cx.amber.gemporia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import cx.amber.gemporia.R;
import cx.amber.gemporia.core.ui.views.PageControl;

public final class FragmentProductDetails2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frameLayout2;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Button proddfBtnBuy;

  @NonNull
  public final ImageView proddfIvQrCode;

  /**
   * Declared as PageControl, so the view with id proddf_pc_pagecontrol must be of that type or a
   * subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final PageControl proddfPcPagecontrol;

  @NonNull
  public final RecyclerView proddfRvContents;

  @NonNull
  public final TextView proddfTvProdprice;

  @NonNull
  public final TextView proddfTvProducttitle;

  /**
   * Declared as ViewPager2, so the layout's proddf_vp_viewpager must be that class, or the cast in
   * bind fails.
   */
  @NonNull
  public final ViewPager2 proddfVpViewpager;

  /**
   * Private and called only by bind once all nine lookups have succeeded.
   */
  private FragmentProductDetails2Binding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frameLayout2, @NonNull Guideline guideline, @NonNull Button proddfBtnBuy,
      @NonNull ImageView proddfIvQrCode, @NonNull PageControl proddfPcPagecontrol,
      @NonNull RecyclerView proddfRvContents, @NonNull TextView proddfTvProdprice,
      @NonNull TextView proddfTvProducttitle, @NonNull ViewPager2 proddfVpViewpager) {
    this.rootView = rootView;
    this.frameLayout2 = frameLayout2;
    this.guideline = guideline;
    this.proddfBtnBuy = proddfBtnBuy;
    this.proddfIvQrCode = proddfIvQrCode;
    this.proddfPcPagecontrol = proddfPcPagecontrol;
    this.proddfRvContents = proddfRvContents;
    this.proddfTvProdprice = proddfTvProdprice;
    this.proddfTvProducttitle = proddfTvProducttitle;
    this.proddfVpViewpager = proddfVpViewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductDetails2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching; the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductDetails2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root rather than parent, which bind
    // then casts to ConstraintLayout.
    View root = inflater.inflate(R.layout.fragment_product_details2, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; with a null parent the call fails
      // before binding.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductDetails2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each lookup sets id first, so a break leaves id at the view that failed. For example, if
    // frameLayout2 and guideline exist but proddf_btn_buy does not, the exception names
    // proddf_btn_buy, and no later id is checked.
    missingId: {
      id = R.id.frameLayout2;
      FrameLayout frameLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout2 == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.proddf_btn_buy;
      Button proddfBtnBuy = ViewBindings.findChildViewById(rootView, id);
      if (proddfBtnBuy == null) {
        break missingId;
      }

      id = R.id.proddf_iv_qr_code;
      ImageView proddfIvQrCode = ViewBindings.findChildViewById(rootView, id);
      if (proddfIvQrCode == null) {
        break missingId;
      }

      id = R.id.proddf_pc_pagecontrol;
      PageControl proddfPcPagecontrol = ViewBindings.findChildViewById(rootView, id);
      if (proddfPcPagecontrol == null) {
        break missingId;
      }

      id = R.id.proddf_rv_contents;
      RecyclerView proddfRvContents = ViewBindings.findChildViewById(rootView, id);
      if (proddfRvContents == null) {
        break missingId;
      }

      id = R.id.proddf_tv_prodprice;
      TextView proddfTvProdprice = ViewBindings.findChildViewById(rootView, id);
      if (proddfTvProdprice == null) {
        break missingId;
      }

      id = R.id.proddf_tv_producttitle;
      TextView proddfTvProducttitle = ViewBindings.findChildViewById(rootView, id);
      if (proddfTvProducttitle == null) {
        break missingId;
      }

      id = R.id.proddf_vp_viewpager;
      ViewPager2 proddfVpViewpager = ViewBindings.findChildViewById(rootView, id);
      if (proddfVpViewpager == null) {
        break missingId;
      }

      // Reached only when all nine lookups found a view. Casting the root here throws if rootView
      // is not a ConstraintLayout.
      return new FragmentProductDetails2Binding((ConstraintLayout) rootView, frameLayout2, guideline,
          proddfBtnBuy, proddfIvQrCode, proddfPcPagecontrol, proddfRvContents, proddfTvProdprice,
          proddfTvProducttitle, proddfVpViewpager);
    }
    // Runs only after a break. getResourceName gives the full name of the missing id for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
