/*
 * Pairs a TabLayout with a ViewPager2; the constructor stores both as given and checks neither.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class TabPagerBinding
{
	@NonNull public final TabLayout tabs;
	@NonNull public final ViewPager2 pager;

	public TabPagerBinding(
		@NonNull TabLayout tabs,
		@NonNull ViewPager2 pager)
	{
		this.tabs = tabs;
		this.pager = pager;
	}
}
