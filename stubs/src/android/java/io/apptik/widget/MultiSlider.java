package io.apptik.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the MultiSlider widget (io.apptik.widget:multislider, not served): a range slider with two
 * thumbs between min and max. A touch moves the nearer thumb, and each change is reported to the value
 * listener with the thumb's index.
 */
public class MultiSlider extends View {
    public interface OnThumbValueChangeListener {
        void onValueChanged(MultiSlider multiSlider, Thumb thumb, int thumbIndex, int value);
    }

    /** Told when a drag starts and stops; the app registers one but reads nothing from it. */
    public interface OnTrackingChangeListener {
        void onStartTrackingTouch(MultiSlider multiSlider, Thumb thumb, int value);

        void onStopTrackingTouch(MultiSlider multiSlider, Thumb thumb, int value);
    }

    public class Thumb {
        private int value;

        public int getValue() {
            return value;
        }

        public void setValue(int newValue) {
            value = Math.max(min, Math.min(max, newValue));
            if (valueListener != null) {
                valueListener.onValueChanged(MultiSlider.this, this, thumbs.indexOf(this), value);
            }
            invalidate();
        }
    }

    private final List<Thumb> thumbs = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int min = 0;
    private int max = 100;
    private OnThumbValueChangeListener valueListener;

    public MultiSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbs.add(new Thumb());
        thumbs.add(new Thumb());
        thumbs.get(1).value = max;
        paint.setColor(Color.GRAY);
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    public void setMin(int newMin) {
        min = newMin;
    }

    public void setMax(int newMax) {
        max = newMax;
    }

    public Thumb getThumb(int index) {
        return thumbs.get(index);
    }

    public void setOnThumbValueChangeListener(OnThumbValueChangeListener listener) {
        valueListener = listener;
    }

    public void setOnTrackingChangeListener(OnTrackingChangeListener listener) {
    }

    private float xOf(int value) {
        int range = Math.max(1, max - min);
        return getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) * (value - min) / (float) range;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        canvas.drawLine(getPaddingLeft(), y, getWidth() - getPaddingRight(), y, paint);
        for (Thumb thumb : thumbs) {
            canvas.drawCircle(xOf(thumb.value), y, y / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int width = Math.max(1, getWidth() - getPaddingLeft() - getPaddingRight());
        int value = min + Math.round((event.getX() - getPaddingLeft()) * (max - min) / (float) width);
        Thumb nearer = Math.abs(value - thumbs.get(0).value) <= Math.abs(value - thumbs.get(1).value) ? thumbs.get(0) : thumbs.get(1);
        nearer.setValue(value);
        return true;
    }
}
