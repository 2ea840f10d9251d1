package uk.co.gemtv.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import uk.co.gemtv.R;

/** View binding of the add-media row of a card's notes (cell_add_image). */
public final class CellAddImageBinding {
    @NonNull public final ConstraintLayout root;

    public CellAddImageBinding(@NonNull ConstraintLayout root) {
        this.root = root;
    }

    @NonNull
    public static CellAddImageBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        ConstraintLayout root = (ConstraintLayout) inflater.inflate(R.layout.cell_add_image, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return new CellAddImageBinding(root);
    }
}
