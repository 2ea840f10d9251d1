/*
 * Groups a progress bar, a RecyclerView and a message TextView; the constructor stores the three
 * references and does nothing else.
 */
package app.binding;

import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class ProgressListBinding
{
    @NonNull public final ProgressBar progress;
	@NonNull public final RecyclerView list;
	@NonNull public final TextView message;

	public ProgressListBinding(@NonNull ProgressBar progress,
			@NonNull RecyclerView list,
			@NonNull TextView message) {
		this.progress = progress;
		this.list = list;
		this.message = message;
	}

}
