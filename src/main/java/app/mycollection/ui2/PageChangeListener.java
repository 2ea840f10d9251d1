package app.mycollection.ui2;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.base.ThemedActivity;
import cx.amber.gemporia.core.ui.views.PageControl;
import cx.amber.mycollection2.ActivityMyCollectionAuthCard;
import cx.amber.mycollection2.ActivityMyCollectionMediaViewer;

/*
ActivityMyCollectionAuthCard
ActivityMyCollectionMediaViewer
 */
public final class PageChangeListener extends n2.j_2 {

  /**
   * Mode 0 expects an ActivityMyCollectionAuthCard target and any other mode an
   * ActivityMyCollectionMediaViewer. A mismatched pair throws ClassCastException in c().
   */
  public final ThemedActivity target;
  public final int mode;

  public PageChangeListener(ThemedActivity target, int mode) {
    this.mode = mode;
    this.target = target;
  }

  /**
   * Receives the newly selected page index.
   */
  @Override public void c(int position) {
    switch (mode) {
      case 0:
        ActivityMyCollectionAuthCard activityMyCollectionAuthCard = (ActivityMyCollectionAuthCard) target;

        PageControl pageControl = (PageControl) activityMyCollectionAuthCard.binding.pageControl;
        pageControl.setCurrentPage(position);

        View pageControlView = (PageControl) activityMyCollectionAuthCard.binding.pageControl;
        pageControlView.startAnimation(
            AnimationUtils.loadAnimation(pageControlView.getContext(), uk.co.gemtv.R.anim.page_control_animation)
        );

        // Passes false only for the first page (position 0) and true for every later page.
        boolean show = position != 0;
        activityMyCollectionAuthCard.transitionHelper.b(show);

        Object contextCompatInit = e0.h_2.a;
        e0.b_2.d(activityMyCollectionAuthCard, null);

        break;
      default:
        ActivityMyCollectionMediaViewer activityMyCollectionMediaViewer = (ActivityMyCollectionMediaViewer) target;

        // Throws NullPointerException if pagerAdapter has not been set yet.
        activityMyCollectionMediaViewer.pagerAdapter.getClass();
        ((BottomNavigationView) activityMyCollectionMediaViewer.binding.header).setVisibility(View.VISIBLE);

        break;
    }
  }



}
