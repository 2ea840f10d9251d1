/*
 * Inflates the collection screen's layout and holds its root, a menu button, a drawer and a view
 * flipper. inflate looks each child up by ID in the order button, drawer, flipper and stops at the
 * first one absent, throwing a NullPointerException that names it; otherwise the root is cast to
 * ConstraintLayout and passed with the three children to the constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBindings;

import uk.co.gemtv.mycollection2.R;

public final class DrawerBinding
{
    @NonNull
	public final ConstraintLayout root;
    @NonNull
	public final Button menuButton;
    @NonNull
	public final DrawerLayout drawer;
	@NonNull
	public final ViewFlipper flipper;

	/**
	 * The root ConstraintLayout is the content view; the button, drawer and flipper are inside it.
	 */
	public DrawerBinding
	(
		@NonNull ConstraintLayout v,
		@NonNull Button menuButton,
		@NonNull DrawerLayout drawer,
		@NonNull ViewFlipper flipper
	)
    {
        this.root = v;
        this.menuButton = menuButton;
        this.drawer = drawer;
		this.flipper = flipper;
    }

	/** Inflates activity_my_collection; throws if one of its views is missing. */
	@NonNull
	public static DrawerBinding inflate(@NonNull LayoutInflater inflater)
	{
		View view = inflater.inflate(R.layout.activity_my_collection, null, false);
		// The button is looked up under the myjewellery_btn_login ID and stored as menuButton.
		int id = R.id.myjewellery_btn_login;
		Button menuButton = ViewBindings.findChildViewById(view, id);
		if (menuButton != null) {
			id = R.id.myjewellery_dl_drawer;
			DrawerLayout drawer = ViewBindings.findChildViewById(view, id);
			if (drawer != null) {
				id = R.id.myjewellery_vf_flipper;
				ViewFlipper flipper = ViewBindings.findChildViewById(view, id);
				if (flipper != null) {
					// A root that is not a ConstraintLayout throws ClassCastException here.
					return new DrawerBinding((ConstraintLayout) view, menuButton, drawer, flipper);
				}
			}
		}
		throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
	}
}
