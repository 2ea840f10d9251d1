package app.detail.adapter;

import android.view.View;

import androidx.recyclerview.widget.g2_2;

/**
 * Bare holder for view type 0, which has no layout.
 */
public final class EmptyViewHolder extends g2_2 {
	protected EmptyViewHolder(View view) {
		super(view);
	}
}
