/*
 * Holds a tabbed screen's frame, TabLayout, title label and ViewPager2, all passed in by the
 * caller. Nothing here links the tabs to the pager, so code using these fields must do that
 * itself.
 */
package binding;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class TabsBinding {

    public final FrameLayout frame;

    public final TabLayout tabLayout;

    public final TextView titleText;

    public final ViewPager2 viewPager;

    public TabsBinding(FrameLayout frameLayout, TabLayout tabLayout, TextView titleText, ViewPager2 viewPager) {

        this.frame = frameLayout;
        this.tabLayout = tabLayout;
        this.titleText = titleText;
        this.viewPager = viewPager;
    }

}
