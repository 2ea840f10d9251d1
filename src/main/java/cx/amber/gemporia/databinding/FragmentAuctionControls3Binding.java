/*
 * Binds the views of the fragment_auction_controls3 layout to typed fields, so callers can reach
 * them without doing their own id lookups. Either inflate overload inflates the layout and hands
 * its root to bind. bind looks up each required child by id in a fixed order, casts the root
 * itself to ConstraintLayout, and passes every reference to the private constructor. If any
 * required child is missing, bind throws a NullPointerException that names the first missing id,
 * so a binding object exists only with every field filled. All fields are final and set once, so
 * the binding holds no changing state of its own.
 */
package cx.amber.gemporia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cx.amber.gemporia.R;
import cx.amber.gemporia.core.ui.views.PriceDropTextView;

/**
 * Instances come only from bind, because the constructor is private. Each public field is a child
 * view found by its id, except mainClRoot, which is the root view itself.
 */
public final class FragmentAuctionControls3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final Guideline guideline5;

  @NonNull
  public final Guideline guideline6;

  @NonNull
  public final Guideline guideline7;

  @NonNull
  public final Button mainBtnChannels;

  @NonNull
  public final ImageView mainCivProdimg;

  @NonNull
  public final ConstraintLayout mainClAppbar;

  @NonNull
  public final ConstraintLayout mainClData;

  @NonNull
  public final ConstraintLayout mainClErv;

  @NonNull
  public final ConstraintLayout mainClEveryonePays;

  @NonNull
  public final ConstraintLayout mainClPrices;

  @NonNull
  public final ConstraintLayout mainClQrcode;

  /**
   * Not found by id: bind assigns it from the cast root, so it always equals rootView and
   * getRoot().
   */
  @NonNull
  public final ConstraintLayout mainClRoot;

  @NonNull
  public final FrameLayout mainFlBorder;

  @NonNull
  public final FrameLayout mainFlPhonenum;

  @NonNull
  public final FrameLayout mainFlProdimage;

  @NonNull
  public final FrameLayout mainFlProductitleBg;

  @NonNull
  public final FrameLayout mainFlPurplepatch;

  @NonNull
  public final FrameLayout mainFlWhitebg;

  @NonNull
  public final FrameLayout mainFlbtnInfo;

  @NonNull
  public final FrameLayout mainFlbtnSettings;

  @NonNull
  public final ImageView mainIvPricecrash;

  @NonNull
  public final ImageView mainIvQrCode;

  @NonNull
  public final LinearLayout mainLlChans;

  @NonNull
  public final MotionLayout mainMlAppbar;

  @NonNull
  public final MotionLayout mainMlChannels;

  @NonNull
  public final MotionLayout mainMlPrices;

  @NonNull
  public final RecyclerView mainRvChannels;

  @NonNull
  public final TextView mainTvChannelname;

  @NonNull
  public final TextView mainTvErvLabel;

  @NonNull
  public final TextView mainTvErvPrice;

  @NonNull
  public final TextView mainTvEveryonePaysLabel;

  @NonNull
  public final TextView mainTvEveryonePaysPrice;

  @NonNull
  public final TextView mainTvPhonenumber;

  /**
   * Typed as PriceDropTextView rather than TextView, so the view with id main_tv_price in the
   * layout must be that class or a subclass, or bind fails.
   */
  @NonNull
  public final PriceDropTextView mainTvPrice;

  @NonNull
  public final TextView mainTvProducttitle;

  @NonNull
  public final TextView mainTvQrProductCode;

  @NonNull
  public final TextView mainTvQrScanMe;

  @NonNull
  public final TextView mainTvQty;

  @NonNull
  public final TextView mainTvQtyLbl;

  @NonNull
  public final TextView mainTvSplitpaystring;

  @NonNull
  public final TextView mainTvWebsite;

  /**
   * Called only from bind after every lookup has returned non-null, so no argument arrives as
   * null. It stores each reference without further checks.
   */
  private FragmentAuctionControls3Binding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline3, @NonNull Guideline guideline4, @NonNull Guideline guideline5,
      @NonNull Guideline guideline6, @NonNull Guideline guideline7, @NonNull Button mainBtnChannels,
      @NonNull ImageView mainCivProdimg, @NonNull ConstraintLayout mainClAppbar,
      @NonNull ConstraintLayout mainClData, @NonNull ConstraintLayout mainClErv,
      @NonNull ConstraintLayout mainClEveryonePays, @NonNull ConstraintLayout mainClPrices,
      @NonNull ConstraintLayout mainClQrcode, @NonNull ConstraintLayout mainClRoot,
      @NonNull FrameLayout mainFlBorder, @NonNull FrameLayout mainFlPhonenum,
      @NonNull FrameLayout mainFlProdimage, @NonNull FrameLayout mainFlProductitleBg,
      @NonNull FrameLayout mainFlPurplepatch, @NonNull FrameLayout mainFlWhitebg,
      @NonNull FrameLayout mainFlbtnInfo, @NonNull FrameLayout mainFlbtnSettings,
      @NonNull ImageView mainIvPricecrash, @NonNull ImageView mainIvQrCode,
      @NonNull LinearLayout mainLlChans, @NonNull MotionLayout mainMlAppbar,
      @NonNull MotionLayout mainMlChannels, @NonNull MotionLayout mainMlPrices,
      @NonNull RecyclerView mainRvChannels, @NonNull TextView mainTvChannelname,
      @NonNull TextView mainTvErvLabel, @NonNull TextView mainTvErvPrice,
      @NonNull TextView mainTvEveryonePaysLabel, @NonNull TextView mainTvEveryonePaysPrice,
      @NonNull TextView mainTvPhonenumber, @NonNull PriceDropTextView mainTvPrice,
      @NonNull TextView mainTvProducttitle, @NonNull TextView mainTvQrProductCode,
      @NonNull TextView mainTvQrScanMe, @NonNull TextView mainTvQty, @NonNull TextView mainTvQtyLbl,
      @NonNull TextView mainTvSplitpaystring, @NonNull TextView mainTvWebsite) {
    this.rootView = rootView;
    this.guideline3 = guideline3;
    this.guideline4 = guideline4;
    this.guideline5 = guideline5;
    this.guideline6 = guideline6;
    this.guideline7 = guideline7;
    this.mainBtnChannels = mainBtnChannels;
    this.mainCivProdimg = mainCivProdimg;
    this.mainClAppbar = mainClAppbar;
    this.mainClData = mainClData;
    this.mainClErv = mainClErv;
    this.mainClEveryonePays = mainClEveryonePays;
    this.mainClPrices = mainClPrices;
    this.mainClQrcode = mainClQrcode;
    this.mainClRoot = mainClRoot;
    this.mainFlBorder = mainFlBorder;
    this.mainFlPhonenum = mainFlPhonenum;
    this.mainFlProdimage = mainFlProdimage;
    this.mainFlProductitleBg = mainFlProductitleBg;
    this.mainFlPurplepatch = mainFlPurplepatch;
    this.mainFlWhitebg = mainFlWhitebg;
    this.mainFlbtnInfo = mainFlbtnInfo;
    this.mainFlbtnSettings = mainFlbtnSettings;
    this.mainIvPricecrash = mainIvPricecrash;
    this.mainIvQrCode = mainIvQrCode;
    this.mainLlChans = mainLlChans;
    this.mainMlAppbar = mainMlAppbar;
    this.mainMlChannels = mainMlChannels;
    this.mainMlPrices = mainMlPrices;
    this.mainRvChannels = mainRvChannels;
    this.mainTvChannelname = mainTvChannelname;
    this.mainTvErvLabel = mainTvErvLabel;
    this.mainTvErvPrice = mainTvErvPrice;
    this.mainTvEveryonePaysLabel = mainTvEveryonePaysLabel;
    this.mainTvEveryonePaysPrice = mainTvEveryonePaysPrice;
    this.mainTvPhonenumber = mainTvPhonenumber;
    this.mainTvPrice = mainTvPrice;
    this.mainTvProducttitle = mainTvProducttitle;
    this.mainTvQrProductCode = mainTvQrProductCode;
    this.mainTvQrScanMe = mainTvQrScanMe;
    this.mainTvQty = mainTvQty;
    this.mainTvQtyLbl = mainTvQtyLbl;
    this.mainTvSplitpaystring = mainTvSplitpaystring;
    this.mainTvWebsite = mainTvWebsite;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view passed to bind, already cast to ConstraintLayout when bind ran.
    return rootView;
  }

  @NonNull
  public static FragmentAuctionControls3Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a parent;
    // the caller must add it to a container itself.
    return inflate(inflater, null, false);
  }

  /**
   * When parent is given, the inflater uses it to build the root's layout params. The root is
   * added to parent only when attachToParent is true.
   */
  @NonNull
  public static FragmentAuctionControls3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachToRoot so the inflater returns the layout's own root rather than
    // parent, which bind needs in order to cast it to ConstraintLayout; attaching is done by hand
    // just below instead.
    View root = inflater.inflate(R.layout.fragment_auction_controls3, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; with a null parent the call
      // fails here, before any view lookup.
      parent.addView(root);
    }
    // Binding runs after attaching, so if a view is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * Works on any view tree that has these ids, not only one inflated by this class, but rootView
   * itself must be a ConstraintLayout, because it is cast for both rootView and mainClRoot.
   */
  @NonNull
  public static FragmentAuctionControls3Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each step stores its id in id before searching, so a break leaves id at the view just found
    // missing. Because the checks run in this fixed order, only the first missing view in the
    // order is reported when several are absent. Example: if guideline3 to guideline7 are found
    // but main_btn_channels is not, the break occurs with id equal to R.id.main_btn_channels, and
    // none of the later ids is checked.
    missingId: {
      id = R.id.guideline3;
      // findChildViewById searches the descendants of rootView, returns null when none has this
      // id, and casts a match to the declared variable type.
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.guideline4;
      Guideline guideline4 = ViewBindings.findChildViewById(rootView, id);
      if (guideline4 == null) {
        break missingId;
      }

      id = R.id.guideline5;
      Guideline guideline5 = ViewBindings.findChildViewById(rootView, id);
      if (guideline5 == null) {
        break missingId;
      }

      id = R.id.guideline6;
      Guideline guideline6 = ViewBindings.findChildViewById(rootView, id);
      if (guideline6 == null) {
        break missingId;
      }

      id = R.id.guideline7;
      Guideline guideline7 = ViewBindings.findChildViewById(rootView, id);
      if (guideline7 == null) {
        break missingId;
      }

      id = R.id.main_btn_channels;
      Button mainBtnChannels = ViewBindings.findChildViewById(rootView, id);
      if (mainBtnChannels == null) {
        break missingId;
      }

      id = R.id.main_civ_prodimg;
      ImageView mainCivProdimg = ViewBindings.findChildViewById(rootView, id);
      if (mainCivProdimg == null) {
        break missingId;
      }

      id = R.id.main_cl_appbar;
      ConstraintLayout mainClAppbar = ViewBindings.findChildViewById(rootView, id);
      if (mainClAppbar == null) {
        break missingId;
      }

      id = R.id.main_cl_data;
      ConstraintLayout mainClData = ViewBindings.findChildViewById(rootView, id);
      if (mainClData == null) {
        break missingId;
      }

      id = R.id.main_cl_erv;
      ConstraintLayout mainClErv = ViewBindings.findChildViewById(rootView, id);
      if (mainClErv == null) {
        break missingId;
      }

      id = R.id.main_cl_everyone_pays;
      ConstraintLayout mainClEveryonePays = ViewBindings.findChildViewById(rootView, id);
      if (mainClEveryonePays == null) {
        break missingId;
      }

      id = R.id.main_cl_prices;
      ConstraintLayout mainClPrices = ViewBindings.findChildViewById(rootView, id);
      if (mainClPrices == null) {
        break missingId;
      }

      id = R.id.main_cl_qrcode;
      ConstraintLayout mainClQrcode = ViewBindings.findChildViewById(rootView, id);
      if (mainClQrcode == null) {
        break missingId;
      }

      // Taken from the root by a cast rather than looked up, because findChildViewById searches
      // only below rootView and would not find the root itself.
      ConstraintLayout mainClRoot = (ConstraintLayout) rootView;

      id = R.id.main_fl_border;
      FrameLayout mainFlBorder = ViewBindings.findChildViewById(rootView, id);
      if (mainFlBorder == null) {
        break missingId;
      }

      id = R.id.main_fl_phonenum;
      FrameLayout mainFlPhonenum = ViewBindings.findChildViewById(rootView, id);
      if (mainFlPhonenum == null) {
        break missingId;
      }

      id = R.id.main_fl_prodimage;
      FrameLayout mainFlProdimage = ViewBindings.findChildViewById(rootView, id);
      if (mainFlProdimage == null) {
        break missingId;
      }

      id = R.id.main_fl_productitle_bg;
      FrameLayout mainFlProductitleBg = ViewBindings.findChildViewById(rootView, id);
      if (mainFlProductitleBg == null) {
        break missingId;
      }

      id = R.id.main_fl_purplepatch;
      FrameLayout mainFlPurplepatch = ViewBindings.findChildViewById(rootView, id);
      if (mainFlPurplepatch == null) {
        break missingId;
      }

      id = R.id.main_fl_whitebg;
      FrameLayout mainFlWhitebg = ViewBindings.findChildViewById(rootView, id);
      if (mainFlWhitebg == null) {
        break missingId;
      }

      id = R.id.main_flbtn_info;
      FrameLayout mainFlbtnInfo = ViewBindings.findChildViewById(rootView, id);
      if (mainFlbtnInfo == null) {
        break missingId;
      }

      id = R.id.main_flbtn_settings;
      FrameLayout mainFlbtnSettings = ViewBindings.findChildViewById(rootView, id);
      if (mainFlbtnSettings == null) {
        break missingId;
      }

      id = R.id.main_iv_pricecrash;
      ImageView mainIvPricecrash = ViewBindings.findChildViewById(rootView, id);
      if (mainIvPricecrash == null) {
        break missingId;
      }

      id = R.id.main_iv_qr_code;
      ImageView mainIvQrCode = ViewBindings.findChildViewById(rootView, id);
      if (mainIvQrCode == null) {
        break missingId;
      }

      id = R.id.main_ll_chans;
      LinearLayout mainLlChans = ViewBindings.findChildViewById(rootView, id);
      if (mainLlChans == null) {
        break missingId;
      }

      id = R.id.main_ml_appbar;
      MotionLayout mainMlAppbar = ViewBindings.findChildViewById(rootView, id);
      if (mainMlAppbar == null) {
        break missingId;
      }

      id = R.id.main_ml_channels;
      MotionLayout mainMlChannels = ViewBindings.findChildViewById(rootView, id);
      if (mainMlChannels == null) {
        break missingId;
      }

      id = R.id.main_ml_prices;
      MotionLayout mainMlPrices = ViewBindings.findChildViewById(rootView, id);
      if (mainMlPrices == null) {
        break missingId;
      }

      id = R.id.main_rv_channels;
      RecyclerView mainRvChannels = ViewBindings.findChildViewById(rootView, id);
      if (mainRvChannels == null) {
        break missingId;
      }

      id = R.id.main_tv_channelname;
      TextView mainTvChannelname = ViewBindings.findChildViewById(rootView, id);
      if (mainTvChannelname == null) {
        break missingId;
      }

      id = R.id.main_tv_erv_label;
      TextView mainTvErvLabel = ViewBindings.findChildViewById(rootView, id);
      if (mainTvErvLabel == null) {
        break missingId;
      }

      id = R.id.main_tv_erv_price;
      TextView mainTvErvPrice = ViewBindings.findChildViewById(rootView, id);
      if (mainTvErvPrice == null) {
        break missingId;
      }

      id = R.id.main_tv_everyone_pays_label;
      TextView mainTvEveryonePaysLabel = ViewBindings.findChildViewById(rootView, id);
      if (mainTvEveryonePaysLabel == null) {
        break missingId;
      }

      id = R.id.main_tv_everyone_pays_price;
      TextView mainTvEveryonePaysPrice = ViewBindings.findChildViewById(rootView, id);
      if (mainTvEveryonePaysPrice == null) {
        break missingId;
      }

      id = R.id.main_tv_phonenumber;
      TextView mainTvPhonenumber = ViewBindings.findChildViewById(rootView, id);
      if (mainTvPhonenumber == null) {
        break missingId;
      }

      id = R.id.main_tv_price;
      // If the view with this id is some other class, this assignment throws ClassCastException
      // instead of ever reaching the null check.
      PriceDropTextView mainTvPrice = ViewBindings.findChildViewById(rootView, id);
      if (mainTvPrice == null) {
        break missingId;
      }

      id = R.id.main_tv_producttitle;
      TextView mainTvProducttitle = ViewBindings.findChildViewById(rootView, id);
      if (mainTvProducttitle == null) {
        break missingId;
      }

      id = R.id.main_tv_qr_product_code;
      TextView mainTvQrProductCode = ViewBindings.findChildViewById(rootView, id);
      if (mainTvQrProductCode == null) {
        break missingId;
      }

      id = R.id.main_tv_qr_scan_me;
      TextView mainTvQrScanMe = ViewBindings.findChildViewById(rootView, id);
      if (mainTvQrScanMe == null) {
        break missingId;
      }

      id = R.id.main_tv_qty;
      TextView mainTvQty = ViewBindings.findChildViewById(rootView, id);
      if (mainTvQty == null) {
        break missingId;
      }

      id = R.id.main_tv_qty_lbl;
      TextView mainTvQtyLbl = ViewBindings.findChildViewById(rootView, id);
      if (mainTvQtyLbl == null) {
        break missingId;
      }

      id = R.id.main_tv_splitpaystring;
      TextView mainTvSplitpaystring = ViewBindings.findChildViewById(rootView, id);
      if (mainTvSplitpaystring == null) {
        break missingId;
      }

      id = R.id.main_tv_website;
      TextView mainTvWebsite = ViewBindings.findChildViewById(rootView, id);
      if (mainTvWebsite == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null. The root is cast again here for
      // the rootView field, giving the same object as mainClRoot.
      return new FragmentAuctionControls3Binding((ConstraintLayout) rootView, guideline3, guideline4,
          guideline5, guideline6, guideline7, mainBtnChannels, mainCivProdimg, mainClAppbar,
          mainClData, mainClErv, mainClEveryonePays, mainClPrices, mainClQrcode, mainClRoot,
          mainFlBorder, mainFlPhonenum, mainFlProdimage, mainFlProductitleBg, mainFlPurplepatch,
          mainFlWhitebg, mainFlbtnInfo, mainFlbtnSettings, mainIvPricecrash, mainIvQrCode,
          mainLlChans, mainMlAppbar, mainMlChannels, mainMlPrices, mainRvChannels, mainTvChannelname,
          mainTvErvLabel, mainTvErvPrice, mainTvEveryonePaysLabel, mainTvEveryonePaysPrice,
          mainTvPhonenumber, mainTvPrice, mainTvProducttitle, mainTvQrProductCode, mainTvQrScanMe,
          mainTvQty, mainTvQtyLbl, mainTvSplitpaystring, mainTvWebsite);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package:type/entry name, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
