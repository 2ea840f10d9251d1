package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewpager2.widget.ViewPager2;

import cx.amber.gemporia.core.ui.views.PageControl;

/**
 * View binding shared by two layouts, which differ in the type of some of their views.
 */
public final class CardPageBinding
{
    /**
     * This layout puts a CardView and a Guideline in the pageControl and pager slots, and an
     * ImageView as overlay.
     */
    public CardPageBinding(CardView pageControl, ConstraintLayout layout, Guideline pager, ImageView image, ImageView overlay, ProgressBar progress) {
        this.pageControl = pageControl;
        this.layout = layout;
        this.pager = pager;
        this.image = image;
        this.overlay = overlay;
        this.progress = progress;
    }

    /**
     * This layout has a real PageControl, a ViewPager2 and a FrameLayout overlay.
     */
    public CardPageBinding(ConstraintLayout layout, ImageView image, ProgressBar progress, PageControl pageControl, ViewPager2 pager, FrameLayout overlay) {
        this.layout = layout;
        this.image = image;
        this.progress = progress;
        this.pageControl = pageControl;
        this.pager = pager;
        this.overlay = overlay;
    }

	@NonNull public final ConstraintLayout layout;
	/**
	 * Typed as View because the two layouts put different classes here; cast to the type of the
	 * layout you inflated.
	 */
	@NonNull public final View pageControl;
	@NonNull public final View pager;
	@NonNull public final ImageView image;
	@NonNull public final View overlay;
	@NonNull public final ProgressBar progress;
}
