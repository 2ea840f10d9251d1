/*
 * Holder for a clickable row in ReviewAdapter: tapping anywhere on the root layout goes to
 * ItemActionClickListener with mode 1, the adapter and this holder.
 */
package app.mycollection.ui;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.mycollection.ui2.ItemActionClickListener;

import uk.co.gemtv.databinding.CellAddImageBinding;

public final class ClickableRowViewHolder extends RecyclerView.ViewHolder {

    /**
     * Constant 0, shared by every instance.
     */
    public static final int viewType;
    public final CellAddImageBinding binding;

    static {
        viewType = 0;
    }

    public ClickableRowViewHolder(final ReviewAdapter adapter, CellAddImageBinding binding) {
        super((ConstraintLayout) binding.root);
        this.binding = binding;
        ((View) (this.binding.root)).setOnClickListener((View.OnClickListener) new ItemActionClickListener(adapter, 1, this));
    }
}
