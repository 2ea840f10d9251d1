/*
 * Pairs a button with an image view; the constructor only stores both references and looks nothing
 * up.
 */
package app.binding;

import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;

public final class ButtonImageBinding
{
    @NonNull public final Button button;
	@NonNull public final ImageView image;

	public ButtonImageBinding(@NonNull Button button, @NonNull ImageView image) {
		this.button = button;
		this.image = image;
	}
}
