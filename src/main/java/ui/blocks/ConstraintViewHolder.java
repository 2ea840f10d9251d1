/*
 * Holder that wraps a given view, with no binding or bind logic.
 */
package ui.blocks;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;

public final class ConstraintViewHolder extends RecyclerView.ViewHolder {
   public ConstraintViewHolder(View view) {
      super(view);
   }
}
