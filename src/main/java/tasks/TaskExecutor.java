package tasks;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

/**
 * View binding of a My Jewellery filter row (cell_filter_parameter): the select button, the remove
 * button and the title. kind records which layout produced it.
 */
public final class TaskExecutor
{
	@NonNull private final ConstraintLayout root;
	@NonNull public final View selectButton;
	@NonNull public final View removeButton;
	@NonNull public final View titleView;
	@NonNull public final Guideline guideline;
	public final int kind;

	public TaskExecutor(@NonNull ConstraintLayout root, @NonNull View selectButton, @NonNull View removeButton,
			@NonNull View titleView, @NonNull Guideline guideline, int kind) {
		this.root = root;
		this.selectButton = selectButton;
		this.removeButton = removeButton;
		this.titleView = titleView;
		this.guideline = guideline;
		this.kind = kind;
	}

	@NonNull
	public ConstraintLayout getRoot() {
		return root;
	}
}
