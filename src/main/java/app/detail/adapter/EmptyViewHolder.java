/*
 * Wraps a plain view for unknown row types; nothing is bound into it.
 */
package app.detail.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class EmptyViewHolder extends RecyclerView.ViewHolder {
	public EmptyViewHolder(View view) {
		super(view);
	}
}
