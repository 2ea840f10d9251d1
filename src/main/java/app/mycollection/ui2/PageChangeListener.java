/*
 * Pager page callback shared by two activities, with mode choosing which. Mode 0 casts target to
 * the auth card activity, moves its page indicator to the new page and replays the indicator's
 * animation. It then enables the transition helper only away from the first page and clears the
 * enter shared element callback. Any other mode casts target to the media viewer and makes its
 * header visible. In each branch the cast throws if target is a different activity type.
 */
package app.mycollection.ui2;

import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.core.app.ActivityCompat;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.base.ThemedActivity;
import cx.amber.gemporia.core.ui.views.PageControl;
import cx.amber.mycollection2.ActivityMyCollectionAuthCard;
import cx.amber.mycollection2.ActivityMyCollectionMediaViewer;

/*
ActivityMyCollectionAuthCard
ActivityMyCollectionMediaViewer
 */
public final class PageChangeListener extends ViewPager2.OnPageChangeCallback {

  public final ThemedActivity target;
  public final int mode;

  public PageChangeListener(ThemedActivity target, int mode) {
    this.mode = mode;
    this.target = target;
  }

  @Override public void onPageSelected(int position) {
    switch (mode) {
      case 0:
        ActivityMyCollectionAuthCard activityMyCollectionAuthCard = (ActivityMyCollectionAuthCard) target;

        PageControl pageControl = (PageControl) activityMyCollectionAuthCard.binding.pageControl;
        pageControl.setCurrentPage(position);

        View pageControlView = (PageControl) activityMyCollectionAuthCard.binding.pageControl;
        pageControlView.startAnimation(
            AnimationUtils.loadAnimation(pageControlView.getContext(), uk.co.gemtv.R.anim.page_control_animation)
        );

        // Page 0 disables the helper, and any later page enables it.
        boolean show = position != 0;
        activityMyCollectionAuthCard.getTransitionHelper().setEnabled(show);

        ActivityCompat.setEnterSharedElementCallback(activityMyCollectionAuthCard, null);

        break;
      default:
        ActivityMyCollectionMediaViewer activityMyCollectionMediaViewer = (ActivityMyCollectionMediaViewer) target;

        activityMyCollectionMediaViewer.getPagerAdapter().getClass();
        ((BottomNavigationView) activityMyCollectionMediaViewer.binding.header).setVisibility(View.VISIBLE);

        break;
    }
  }



}
