package app.basket.view;

import android.view.View;

/** No-op listener; makes the view clickable so it consumes its own clicks. */
public final class EmptyClickListener implements View.OnClickListener {
    /**
     * Having a listener at all makes the view clickable, so taps stop here.
     */
    @Override
    public final void onClick(View view) {
        int initialPosition = BasketItemViewHolder.initialPosition;
    }
}
