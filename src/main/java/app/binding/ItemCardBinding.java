/*
 * Holds the views of an item card: two buttons, a card header, an optional image and progress bar,
 * and a title. The constructor accepts the root ConstraintLayout but keeps no field for it, so the
 * root cannot be reached through this binding.
 */
package app.binding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ItemCardBinding
{
    @NonNull public final Button primaryButton;
    @NonNull public final Button secondaryButton;
    @NonNull
    public final CardView card;
    /**
     * May be null, as may progress; callers must check both before use.
     */
    @Nullable public final ImageView image;
    @Nullable public final ProgressBar progress;
	@NonNull public final TextView title;

    @SuppressWarnings("unused")
	public ItemCardBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull Button button1,
        @NonNull Button button2,
        @NonNull CardView cardHeader,
        @Nullable ImageView pImage,
		@Nullable ProgressBar progress,
        @NonNull TextView text1)
    {
        this.primaryButton = button1;
        this.secondaryButton = button2;
        this.card = cardHeader;
        this.image = pImage;
        this.progress = progress;
        this.title = text1;
    }

}
