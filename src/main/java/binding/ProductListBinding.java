/*
 * Holds a product list screen's frame, nested AddToBasketBinding, list, MotionLayout and three
 * text labels, all passed to the constructor. The seven further fields are second names set from
 * those same arguments. For example, priceText and titleText are one TextView, and
 * purchaseOptions, addToBasket and basketPanel are one binding.
 */
package binding;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ProductListBinding {

  public final FrameLayout frame;

  public final AddToBasketBinding basketPanel;

  public final RecyclerView recyclerView;

  public final TextView countText;

  public final TextView emptyText;

  public final TextView titleText;

  public final MotionLayout motionLayout;

  /** The names the live auction screen (FragmentAuctionsLive, LiveAuctionUpdater) reads these views under. */
  public final RecyclerView auctionContent;
  public final TextView placeholderContent;
  public final AddToBasketBinding purchaseOptions;
  public final AddToBasketBinding addToBasket;
  public final TextView messageText;
  public final TextView priceText;
  public final FrameLayout bottomBar;

  /**
   * countText is fourth and emptyText sixth, with the MotionLayout between them; titleText is
   * last. All three labels are TextView, so misordering them still compiles.
   */
  public ProductListBinding(FrameLayout frameLayout, AddToBasketBinding basketPanel, RecyclerView recyclerView, TextView countText, MotionLayout motionLayout, TextView emptyText, TextView titleText) {

    this.frame = frameLayout;
    this.basketPanel = basketPanel;
    this.recyclerView = recyclerView;
    this.countText = countText;
    this.motionLayout = motionLayout;
    this.emptyText = emptyText;
    this.titleText = titleText;
    this.auctionContent = recyclerView;
    this.placeholderContent = countText;
    this.purchaseOptions = basketPanel;
    this.addToBasket = basketPanel;
    this.messageText = emptyText;
    this.priceText = titleText;
    this.bottomBar = frameLayout;
  }
}
