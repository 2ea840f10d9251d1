/*
 * Pairs a RecyclerView with a TextView; both fields are nullable and the constructor stores them
 * without checks.
 */
package app.binding;

import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public final class ListBinding
{
	@Nullable public final RecyclerView list;
	@Nullable public final TextView emptyText;

	public ListBinding(RecyclerView list, TextView emptyText) {
		this.list = list;
		this.emptyText = emptyText;
	}
}
