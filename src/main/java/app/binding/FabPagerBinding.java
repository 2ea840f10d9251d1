/*
 * Holds a floating action button and a ViewPager2 together; the constructor stores them and
 * performs no lookup or check.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FabPagerBinding
{
	@NonNull public final FloatingActionButton fab;
	@Nullable public final ViewPager2 pager;

	public FabPagerBinding(
		@NonNull FloatingActionButton fab,
		@NonNull ViewPager2 pager)
	{
		this.fab = fab;
		this.pager = pager;
	}
}
