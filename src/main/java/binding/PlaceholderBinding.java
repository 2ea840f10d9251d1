/*
 * Holds a root ConstraintLayout with a content view and a footer view, all supplied by the caller;
 * nothing is looked up or inflated here.
 */
package binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class PlaceholderBinding {

    public final ConstraintLayout rootView;

    public final View content;

    public final View footer;

    public PlaceholderBinding(ConstraintLayout constraintLayout, View content, View footer, int variant) {

        this.rootView = constraintLayout;
        this.content = content;
        this.footer = footer;
    }
}
