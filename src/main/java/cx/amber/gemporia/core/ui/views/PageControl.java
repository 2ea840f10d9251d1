/*
 * Draws a row of page-indicator dots. The dot at the current page index uses the active colour and
 * the rest use a translucent inactive colour. Setting the page count rebuilds the per-dot geometry
 * arrays and requests layout; onMeasure then fills those arrays from a dimension resource and
 * sizes the view to fit them exactly, and onDraw paints the ovals. The constructor reads the count
 * before the current page, so the arrays exist before anything can draw.
 */
package cx.amber.gemporia.core.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import uk.co.gemtv.R;

public final class PageControl extends View {
    public final Paint activePaint;
    public final Paint inactivePaint;
    /**
     * Fraction of each dot's cell the oval keeps; the gap it leaves is subtracted on both sides,
     * so the drawn dot is smaller than this value alone suggests.
     */
    public final float dotScale;
    public int currentPage;
    public int maxPages;
    /**
     * One entry per page, allocated in setMaxPages and positioned in onMeasure; onDraw indexes
     * them up to maxPages, so their length must stay equal to it.
     */
    public RectF[] dotOvals;
    public Rect[] dotBounds;

    public PageControl(Context context, AttributeSet attrs) {
        super(context, attrs, 0, 0);

        activePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        inactivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        dotScale = 0.85f;
        dotBounds = new Rect[]{};
        dotOvals = new RectF[]{};

        // Indices 0 to 3 refer to the attributes in R.styleable.PageControl, in that order. The
        // finally block recycles the array even if a lookup throws.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.PageControl, 0, 0);


        try {
            setMaxPages(typedArray.getInteger(2, 0));
            setCurrentPage(typedArray.getInteger(0, 0));


            inactivePaint.setColor(typedArray.getColor(1, ContextCompat.getColor(context, R.color.colorPrimaryDark)));
            activePaint.setColor(typedArray.getColor(3, ContextCompat.getColor(context, R.color.colorPrimary)));
        } finally {
            typedArray.recycle();
        }

        // Applied after the colour, since setColor also replaces the alpha.
        inactivePaint.setAlpha(120);

    }

    public int getCurrentPage() {
        return currentPage;
    }

    /**
     * There is no range check: a value outside 0 to maxPages - 1 leaves every dot inactive.
     */
    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
        invalidate();
    }


    public int getMaxPages() {
        return maxPages;
    }

    /**
     * Fresh arrays replace the old ones, so a negative count throws when they are sized;
     * forceLayout makes the next pass rerun onMeasure, which gives the new entries their
     * positions.
     */
    public void setMaxPages(int maxPages) {
        this.maxPages = maxPages;

        RectF[] oval = new RectF[maxPages];
        for (int i = 0; i < maxPages; i++) {
            oval[i] = new RectF();
        }

        dotOvals = oval;

        Rect[] rects = new Rect[maxPages];
        for (int i = 0; i < maxPages; i++) {
            rects[i] = new Rect();

        }

        dotBounds = rects;

        forceLayout();
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        for (int i = 0; i < maxPages; i++) {
            canvas.drawOval(dotOvals[i], i == currentPage ? activePaint : inactivePaint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        float diameter = getResources().getDimension(R.dimen.pagecontrol_dot_size);
        int left = 0;
        int top = 0;
        for (int i = 0; i < maxPages; i++) {
            // Example: a 20 px diameter gives a margin of 3, so each oval spans 3 to 17 inside its
            // 20 px cell.
            float margin = diameter - diameter * dotScale;
            dotBounds[i].set(left, top, left + (int) diameter, top + (int) diameter);
            dotOvals[i].set(left + margin, top + margin, left + diameter - margin, top + diameter - margin);
            left += (int) diameter;
        }

        // One cell per dot plus horizontal padding, e.g. 4 dots of 20 px with 8 px padding on each
        // side gives 96; the height is one diameter plus vertical padding, and both are forced
        // exact.
        int widthSize = (int) (diameter * dotOvals.length + getPaddingLeft() + getPaddingRight());
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY);
        heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) diameter + getPaddingBottom() + getPaddingTop(), MeasureSpec.EXACTLY);
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
    }
}
