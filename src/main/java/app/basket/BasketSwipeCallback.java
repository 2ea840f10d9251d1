/*
 * Base ItemTouchHelper callback for basket rows that allows horizontal swipes only and draws the
 * swipe feedback itself. getMovementFlags decides per holder whether a swipe may start.
 * onChildDraw slides the holder's foreground over a coloured background and lifts it above its
 * siblings, and clearView undoes the lift and slide when the gesture ends. The saved elevation is
 * carried between these calls in a view tag, and subclasses supply onSwiped.
 */
package app.basket;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import uk.co.gemtv.R;

public abstract class BasketSwipeCallback extends ItemTouchHelper.Callback {

    /**
     * Background for swipes to the right; a single instance is shared by every row.
     */
    public final ColorDrawable actionBackground;
    /**
     * Background for swipes to the left and for a zero offset.
     */
    public final ColorDrawable deleteBackground = new ColorDrawable();

    public BasketSwipeCallback(Context context) {
        super();
        // Color.parseColor throws IllegalArgumentException on a malformed string, so a bad literal
        // fails when the callback is built.
        int deleteColour = Color.parseColor("#bb2222");
        this.actionBackground = new ColorDrawable();
        int actionColour = Color.parseColor("#7e35a6");
        deleteBackground.setColor(deleteColour);
        actionBackground.setColor(actionColour);
    }

    // Restores the foreground's elevation and position once the interaction ends
    @Override
    public final void clearView(RecyclerView recyclerView,
                        RecyclerView.ViewHolder viewHolder) {
        BasketItemViewHolder holder =
                viewHolder instanceof BasketItemViewHolder
                ? (BasketItemViewHolder)viewHolder : null;
        if (holder != null) {
            ConstraintLayout view = holder.getForeground();
            // Holds the elevation that onChildDraw saved before lifting the view; when no tag is
            // present the elevation is left as it is.
            Object tag = view.getTag(R.id.item_touch_helper_previous_elevation);
            if (tag instanceof Float) {
                ViewCompat.setElevation(view, ((Float)tag).floatValue());
            }
            // Clearing the tag lets the next gesture on this recycled view save and raise the
            // elevation again instead of skipping that step.
            view.setTag(R.id.item_touch_helper_previous_elevation, null);
            view.setTranslationX(0.0F);
            view.setTranslationY(0.0F);
        }
    }

    // Holders with swiping turned off get no movement flags
    @Override
    public final int getMovementFlags(RecyclerView recyclerView,
                       RecyclerView.ViewHolder viewHolder) {
        BasketItemViewHolder holder =
                viewHolder instanceof BasketItemViewHolder
                ? (BasketItemViewHolder)viewHolder : null;

        // A holder of another type is treated as swipeable; only a BasketItemViewHolder with
        // swipeEnabled false is blocked.
        boolean canSwipe = holder == null || holder.swipeEnabled;
        // Drag flags are 0, so rows cannot be reordered by dragging.
        return canSwipe ? makeMovementFlags(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT) : 0;
    }

    // Shows the action or delete background behind the foreground while it is swiped
    @Override
    public final void onChildDraw(Canvas canvas,
                        RecyclerView recyclerView,
                        RecyclerView.ViewHolder viewHolder,
                        float distance,
                        float velocity,
                        int actionState,
                        boolean mustActivate) {
        boolean isRow = viewHolder instanceof app.basket.view.BasketItemViewHolder;
        BasketItemViewHolder holder =
                (viewHolder instanceof BasketItemViewHolder)
                ? (BasketItemViewHolder)viewHolder : null;
        if (holder != null) {
            ConstraintLayout background = holder.background;
            // This parameter is ItemTouchHelper's horizontal offset: a positive value means the
            // row moves right and shows the action colour, while zero or negative shows the delete
            // colour.
            background.setBackground(distance > 0.0F
                    ? actionBackground
                    : deleteBackground);

            ImageView delIV = holder.deleteIcon;
            // One icon is shown at a time. For example, distance -40 shows the delete icon, hides
            // the action icon, and below shifts the foreground 40 pixels left.
            delIV.setVisibility(distance > 0.0F ? View.INVISIBLE : View.VISIBLE);
            ImageView actIV = holder.actionIcon;
            actIV.setVisibility( distance > 0.0F ? View.VISIBLE : View.INVISIBLE);
            ConstraintLayout view = holder.getForeground();
            // The last parameter is ItemTouchHelper's currently-active flag. The tag check makes
            // the lift happen once per gesture rather than on every frame.
            if (mustActivate
                    && view.getTag(R.id.item_touch_helper_previous_elevation) == null) {
                Float previousElevation = ViewCompat.getElevation(view);
                float childZ;
                float maxZ = 0.0F;
                // Finds the highest elevation among the other children. For example, siblings at 2
                // and 4 give the foreground 5, so the swiped row draws over its neighbours.
                int i = 0, childCount = recyclerView.getChildCount();
                while (i < childCount) {
                    View child = recyclerView.getChildAt(i);
                    if (child != view) {
                        childZ = ViewCompat.getElevation(child);
                        if (childZ > maxZ) {
                            maxZ = childZ;
                        }
                    }
                    i++;
                }
                ViewCompat.setElevation(view, maxZ + 1.0F);
                // Saved so that clearView can restore it.
                view.setTag(
                        R.id.item_touch_helper_previous_elevation, previousElevation);
            }
            // Only the foreground moves, uncovering the background as the offset grows. The
            // parameter named velocity is the vertical offset that ItemTouchHelper supplies.
            view.setTranslationX(distance);
            view.setTranslationY(velocity);
        }
    }

    @Override
    public final void onChildDrawOver(Canvas canvas,
                        RecyclerView recyclerView,
                        RecyclerView.ViewHolder viewHolder,
                        float distance,
                        float velocity,
                        int actionState,
                        boolean mustActivate) {
        BasketItemViewHolder holder =
                viewHolder instanceof BasketItemViewHolder ? (BasketItemViewHolder)viewHolder : null;
        if (holder != null) {
            holder.getForeground();
        }
    }

    @Override
    public final boolean onMove(RecyclerView recyclerView,
                        RecyclerView.ViewHolder viewHolder,
                        RecyclerView.ViewHolder newHolder) {
        // Always reports that no move happened; the movement flags allow no drag.
        return false;
    }

    @Override
    public final void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        BasketItemViewHolder holder =
                viewHolder instanceof app.basket.view.BasketItemViewHolder
                ? (app.basket.view.BasketItemViewHolder)viewHolder : null;
        if (holder != null) {
            holder.getForeground();
        }
    }
}
