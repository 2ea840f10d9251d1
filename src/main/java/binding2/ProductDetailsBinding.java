package binding2;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import cx.amber.gemporia.core.ui.views.PageControl;

/**
 * Views of res/layout/fragment_product_details2.xml (FragmentAuctionsProductDetails), looked up by app.auctions.ui.BindingFactory.
 */
public final class ProductDetailsBinding {
    public final ConstraintLayout rootView;
    public final Button basketButton;
    public final ConstraintLayout detailsLayout;
    public final FrameLayout zoomerContainer;
    public final FrameLayout playerContainer;
    public final ProgressBar placeholderView;
    public final ProgressBar saveProgress;
    public final PageControl pageControl;
    public final RadioButton oneTimeOption;
    public final RadioButton subscriptionOption;
    public final RadioGroup flagIndicator;
    public final RecyclerView detailsList;
    public final TextView priceText;
    public final TextView demoRequestButton;
    public final ViewPager2 imagePager;

    public ProductDetailsBinding(ConstraintLayout rootView, Button basketButton, ConstraintLayout detailsLayout, FrameLayout zoomerContainer, FrameLayout playerContainer, ProgressBar placeholderView, ProgressBar saveProgress, PageControl pageControl, RadioButton oneTimeOption, RadioButton subscriptionOption, RadioGroup flagIndicator, RecyclerView detailsList, TextView priceText, TextView demoRequestButton, ViewPager2 imagePager) {
        this.rootView = rootView;
        this.basketButton = basketButton;
        this.detailsLayout = detailsLayout;
        this.zoomerContainer = zoomerContainer;
        this.playerContainer = playerContainer;
        this.placeholderView = placeholderView;
        this.saveProgress = saveProgress;
        this.pageControl = pageControl;
        this.oneTimeOption = oneTimeOption;
        this.subscriptionOption = subscriptionOption;
        this.flagIndicator = flagIndicator;
        this.detailsList = detailsList;
        this.priceText = priceText;
        this.demoRequestButton = demoRequestButton;
        this.imagePager = imagePager;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
