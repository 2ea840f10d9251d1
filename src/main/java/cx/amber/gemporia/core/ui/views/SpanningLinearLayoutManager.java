/*
 * A linear layout manager that never scrolls and sizes each child to share the available space.
 * Every layout-params object it creates or converts passes through applySpanSize, which sets the
 * width in horizontal orientation and the height in vertical orientation.
 */
package cx.amber.gemporia.core.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class SpanningLinearLayoutManager extends LinearLayoutManager {
    @Override
    public boolean canScrollVertically() {
        return false;
    }

    @Override
    public boolean canScrollHorizontally() {
        return false;
    }

    public SpanningLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public final void applySpanSize(RecyclerView.LayoutParams lp) {

        // 0: horizontal, 1: vertical
        if (getOrientation() == 0) {
            // Splits the inner width evenly over all items, e.g. 1000 px wide with 20 px padding
            // on each side and 4 items gives 240 each; with no items, the double division yields
            // infinity or NaN instead of throwing.
            lp.width = (int) Math.round(((double) (getWidth() - getPaddingRight() - getPaddingLeft())) / getItemCount());
        } else if (getOrientation() == 1) {
            // Ignores the item count and always uses a third of the inner height, e.g. 900 px with
            // no padding gives 300.
            lp.height = (int) Math.round((getHeight() - getPaddingBottom() - getPaddingTop()) / 3.0);
        }

    }


    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        RecyclerView.LayoutParams lp = super.generateDefaultLayoutParams();
        applySpanSize(lp);
        return lp;
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(Context c, AttributeSet attrs) {
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(c, attrs);
        applySpanSize(lp);
        return lp;
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        RecyclerView.LayoutParams layoutParams = super.generateLayoutParams(lp);
        applySpanSize(layoutParams);
        return layoutParams;
    }
}
