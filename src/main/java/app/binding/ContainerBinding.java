/*
 * Binds the media viewer layout: its root view plus a header and a footer child, tagged with an
 * int kind. inflate always builds kind 0, while the public constructor takes any kind.
 * toConstraintLayout casts the root whatever the kind holds.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import uk.co.gemtv.mycollection2.R;

public final class ContainerBinding
{
	/**
	 * Selects a branch in toConstraintLayout; inflate sets it to 0.
	 */
	public final int kind;
    @NonNull public final ViewGroup root;
    @NonNull public final View header;
	@NonNull public final View footer;

    public ContainerBinding(@NonNull ViewGroup parent, @NonNull View header, @NonNull View footer, int kindOfBinding)
    {
        this.kind = kindOfBinding;
        this.root = parent;
        this.header = header;
        this.footer = footer;
    }

    /** Returns the root view as a ConstraintLayout. */
    @NonNull
    public final ConstraintLayout toConstraintLayout()
    {
        // Every branch makes the same cast, so any kind returns the root as a ConstraintLayout,
        // and a root of another type throws ClassCastException.
        switch (kind)
        {
            case 0:
                ConstraintLayout CL1 = (ConstraintLayout) this.root;
                return CL1;

            case 2:
                ConstraintLayout CL2 = (ConstraintLayout) this.root;
				return CL2;

            default:
                ConstraintLayout CL3 = (ConstraintLayout) this.root;
				return CL3;
        }
    }


    /** Inflates activity_my_collection_media_viewer (kind 0): the menu bar as header, the pager as footer. */
    @NonNull
    public static ContainerBinding inflate(@NonNull LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_my_collection_media_viewer, null, false);
        int id = R.id.mediaviewer_bnv_header;
        // id tracks the current lookup so the thrown message names the first view not found,
        // header before footer.
        View header = ViewBindings.findChildViewById(view, id);
        if (header != null) {
            id = R.id.mediaviewer_vp_footer;
            View footer = ViewBindings.findChildViewById(view, id);
            if (footer != null) {
                return new ContainerBinding((ConstraintLayout) view, header, footer, 0);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
