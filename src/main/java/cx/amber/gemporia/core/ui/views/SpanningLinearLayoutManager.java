package cx.amber.gemporia.core.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.r1_2;

/**
 * Sizes each child so that a fixed number of children fill the space along the orientation axis.
 */
public final class SpanningLinearLayoutManager extends LinearLayoutManager {
    @Override
    public boolean p() {
        return false;
    }

    @Override
    public boolean o() {
        return false;
    }

    public SpanningLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public final void applySpanSize(r1_2 lp) {

        // 0: horizontal, 1: vertical
        if (Q == 0) {
            // The available width is divided by K() and rounded. For example, 960 px of content
            // over a divisor of 3 gives 320 px.
            lp.width = (int) Math.round(((double) (O - getPaddingRight() - getPaddingLeft())) / K());
        } else if (Q == 1) {
            // The vertical case always divides by 3. For example, 900 px of content gives 300 px.
            lp.height = (int) Math.round((P - getPaddingBottom() - getPaddingTop()) / 3.0);
        }

    }


    @Override
    public r1_2 C() {
        r1_2 lp = super.C();
        // All three overrides that return r1_2 pass it through applySpanSize, so no path skips the
        // sizing.
        applySpanSize(lp);
        return lp;
    }

    @Override
    public r1_2 D(Context c, AttributeSet attrs) {
        r1_2 lp = new r1_2(c, attrs);
        applySpanSize(lp);
        return lp;
    }

    @Override
    public r1_2 E(ViewGroup.LayoutParams lp) {
        r1_2 layoutParams = super.E(lp);
        applySpanSize(layoutParams);
        return layoutParams;
    }
}
