/*
 * Holds two RecyclerViews and a message TextView. primaryList and message are declared nullable
 * and secondaryList non-null; the constructor copies its three arguments in order without checking
 * them.
 */
package app.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public final class TwoListBinding
{
	@Nullable public final RecyclerView primaryList;
	@NonNull public final RecyclerView secondaryList;
	@Nullable public final TextView message;

	public TwoListBinding(@Nullable RecyclerView primaryRecycler,
						   @NonNull RecyclerView secondaryRecycler,
						   @NonNull TextView message) {
		this.primaryList = primaryRecycler;
		this.secondaryList = secondaryRecycler;
		this.message = message;
	}

}
