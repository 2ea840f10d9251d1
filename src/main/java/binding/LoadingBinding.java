/*
 * Wraps the loading cell's root. inflate builds it against the given parent without attaching it,
 * and the binding keeps no child views.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import uk.co.gemtv.appauctions.R;

public final class LoadingBinding {

    public final ConstraintLayout rootView;

    public LoadingBinding(ConstraintLayout constraintLayout) {

        this.rootView = constraintLayout;
    }

    public static LoadingBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        //  cell_loading
        View root = inflater.inflate(R.layout.cell_loading, parent, false);
        // Fails with a named NullPointerException before the cast, so a null root never reaches
        // the constructor.
        if (root == null) throw new NullPointerException("rootView");

        return new LoadingBinding((ConstraintLayout) root);
    }
}
