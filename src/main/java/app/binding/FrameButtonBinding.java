/*
 * Groups a FrameLayout root with a button and an image view, so callers reach all three through
 * one object; construction only stores the references.
 */
package app.binding;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

public final class FrameButtonBinding
{
    @NonNull public final FrameLayout frame;
	@NonNull public final Button button;
	@NonNull public final ImageView image;

	/** @param root The root view of this binding */
	public FrameButtonBinding(@NonNull FrameLayout root, @NonNull Button button,
				@NonNull ImageView image) {
		this.frame = root;
		this.button = button;
		this.image = image;
	}
}
