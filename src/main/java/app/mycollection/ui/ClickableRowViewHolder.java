package app.mycollection.ui;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.mycollection.ui2.ItemActionClickListener;

import app.util.TypedValue2;

/**
 * Row whose whole root view is clickable; taps go to ItemActionClickListener with action 1 for
 * this holder.
 */
public final class ClickableRowViewHolder extends RecyclerView.ViewHolder {

    public static final int viewType;
    public final TypedValue2 binding;

    static {
        // Same value as ReviewViewHolder.VIEW_TYPE and AttachmentViewHolder.ATTACHMENT_VIEW_TYPE.
        viewType = 0;
    }

    public ClickableRowViewHolder(final ReviewAdapter adapter, TypedValue2 binding) {
        super((ConstraintLayout) binding.value);
        this.binding = binding;
        ((View) (this.binding.value)).setOnClickListener((View.OnClickListener) new ItemActionClickListener(adapter, 1, this));
    }
}
