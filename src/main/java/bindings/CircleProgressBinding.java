package bindings;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding shared by three activity layouts with one looked-up view each; kind tells which:
 * 16 full-screen video (contentView), 17 internal web view (drawer), 18 onboarding (contentView).
 */
public final class CircleProgressBinding implements ViewBinding {
    @NonNull public final ConstraintLayout root;
    public final int kind;
    @NonNull public final View contentView;
    @NonNull public final View drawer;

    public CircleProgressBinding(@NonNull ConstraintLayout root, int kind, @NonNull View view) {
        this.root = root;
        this.kind = kind;
        this.contentView = view;
        this.drawer = view;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
