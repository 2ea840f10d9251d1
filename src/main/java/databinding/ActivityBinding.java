package databinding;

import android.view.ViewStub;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import cx.amber.auctionslibdata.ui.CounterFab;
import cx.amber.gemporia.core.ui.views.PriceDropTextView;
import cx.amber.gemporia.ui.views.SideMenuVerticalNavigation;

/**
 * Views of res/layout/activity_live_auctions2.xml, looked up by ActivityLiveAuctions2.onCreate.
 */
public final class ActivityBinding {
    public final ConstraintLayout root;
    public final BottomNavigationView bottomNav;
    public final Button showPaysButton;
    public final ConstraintLayout contentFrame;
    public final MotionLayout fabsLayout;
    public final SideMenuVerticalNavigation sideMenu;
    public final DrawerLayout drawer;
    public final FragmentContainerView liveVideoContainer;
    public final FloatingActionButton addToBasketFab;
    public final CounterFab checkoutFab;
    public final MotionLayout everybodyPaysLayout;
    public final PriceDropTextView bannerPrice;
    public final RadioButton oneTimePurchaseButton;
    public final RadioButton subscriptionButton;
    public final RadioGroup purchaseTypeGroup;
    public final TextView bannerText;
    public final TextView everybodyPaysPrice;
    public final TextView productTitle;
    public final ViewStub castMiniControllerViewStub;

    public ActivityBinding(ConstraintLayout root, BottomNavigationView bottomNav, Button showPaysButton,
            ConstraintLayout contentFrame, MotionLayout fabsLayout, SideMenuVerticalNavigation sideMenu,
            DrawerLayout drawer, FragmentContainerView liveVideoContainer, FloatingActionButton addToBasketFab,
            CounterFab checkoutFab, MotionLayout everybodyPaysLayout, PriceDropTextView bannerPrice,
            RadioButton oneTimePurchaseButton, RadioButton subscriptionButton, RadioGroup purchaseTypeGroup,
            TextView bannerText, TextView everybodyPaysPrice, TextView productTitle, ViewStub castMiniControllerViewStub) {
        this.root = root;
        this.bottomNav = bottomNav;
        this.showPaysButton = showPaysButton;
        this.contentFrame = contentFrame;
        this.fabsLayout = fabsLayout;
        this.sideMenu = sideMenu;
        this.drawer = drawer;
        this.liveVideoContainer = liveVideoContainer;
        this.addToBasketFab = addToBasketFab;
        this.checkoutFab = checkoutFab;
        this.everybodyPaysLayout = everybodyPaysLayout;
        this.bannerPrice = bannerPrice;
        this.oneTimePurchaseButton = oneTimePurchaseButton;
        this.subscriptionButton = subscriptionButton;
        this.purchaseTypeGroup = purchaseTypeGroup;
        this.bannerText = bannerText;
        this.everybodyPaysPrice = everybodyPaysPrice;
        this.productTitle = productTitle;
        this.castMiniControllerViewStub = castMiniControllerViewStub;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
