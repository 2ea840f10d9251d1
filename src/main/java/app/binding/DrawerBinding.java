package app.binding;

import android.widget.Button;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;

public final class DrawerBinding
{
    @NonNull
	public final Button menuButton;
    @NonNull
	public final DrawerLayout drawer;
	@NonNull
	public final ViewFlipper flipper;

	/**
	 * The root ConstraintLayout is accepted but not kept; only the button, drawer and flipper are
	 * reachable.
	 */
	public DrawerBinding
	(
		@NonNull ConstraintLayout v,
		@NonNull Button menuButton,
		@NonNull DrawerLayout drawer,
		@NonNull ViewFlipper flipper
	)
    {
        this.menuButton = menuButton;
        this.drawer = drawer;
		this.flipper = flipper;
    }
}
