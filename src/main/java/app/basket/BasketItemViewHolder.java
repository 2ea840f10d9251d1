/*
 * Base holder for a swipeable basket row wrapped in a FrameLayout. The swipe callback reads the
 * layer and icon fields, so they must be assigned before any swipe is drawn.
 */
package app.basket;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BasketItemViewHolder extends RecyclerView.ViewHolder {

    public final View container;
    /**
     * Starts true; getMovementFlags returns no flags when this is false.
     */
    public boolean swipeEnabled = true;
    public ConstraintLayout foreground;
    public ConstraintLayout background;
    public ImageView actionIcon;
    public ImageView deleteIcon;

    public BasketItemViewHolder(FrameLayout container) {
        super(container);
        this.container = container;
    }

    public final ConstraintLayout getForeground() {
        return this.foreground;
    }
}
