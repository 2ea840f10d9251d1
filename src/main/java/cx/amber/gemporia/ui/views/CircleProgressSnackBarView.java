/*
 * A snackbar content view that inflates a layout with a text label and a circular progress bar.
 * Construction fails if either child is missing, and both snackbar animation callbacks do nothing.
 */
package cx.amber.gemporia.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.snackbar.ContentViewCallback;

import uk.co.gemtv.R;

public final class CircleProgressSnackBarView extends ConstraintLayout implements ContentViewCallback {
    public CircleProgressSnackBarView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_circle_progress_snack_bar_view, this, false);
        addView(view);

        // Holds the id currently being looked up, so the exception names whichever child was
        // absent first.
        int i = R.id.circle_progress_snackbar_tv_text;
        TextView tvText = (TextView) ViewBindings.findChildViewById(view, R.id.circle_progress_snackbar_tv_text);
        if (tvText != null) {
            i = R.id.progressBar2;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.progressBar2);
            if (progressBar != null) {
                ConstraintLayout rootView = (ConstraintLayout) view;

                return;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Empty, so the content adds no animation of its own when the snackbar shows or hides.
     */
    @Override
    public void animateContentIn(int delay, int duration) {

    }

    @Override
    public void animateContentOut(int delay, int duration) {

    }
}
