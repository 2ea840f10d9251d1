/*
 * Keeps final references to a ConstraintLayout root and its label TextView so callers reach both
 * directly.
 */
package ui.binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class TextItemBinding {
    public final ConstraintLayout root;
    public final TextView label;

    public TextItemBinding(ConstraintLayout root, TextView label, int variant) {
        this.root = root;
        this.label = label;
    }
}
