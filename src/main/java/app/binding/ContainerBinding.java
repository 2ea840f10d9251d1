package app.binding;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ContainerBinding
{
	public final int kind;
    @NonNull public final ViewGroup root;
    @NonNull public final View header;
	@NonNull public final View footer;

    /**
     * kindOfBinding records which layout produced this binding.
     */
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
        // Every branch makes the same cast, so a root that is not a ConstraintLayout throws
        // ClassCastException.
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

}
