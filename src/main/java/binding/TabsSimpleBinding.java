/*
 * Holds the same frame, TabLayout and ViewPager2 as TabsBinding but no title label. All three
 * views come from the caller, and nothing here links tabs to pager.
 */
package binding;

import android.widget.FrameLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class TabsSimpleBinding {

  public final FrameLayout frame;

  public final TabLayout tabLayout;

  public final ViewPager2 viewPager;

  public TabsSimpleBinding(FrameLayout frameLayout, TabLayout tabLayout, ViewPager2 viewPager) {

    this.frame = frameLayout;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

}
