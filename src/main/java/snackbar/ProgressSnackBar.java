package snackbar;

import android.view.ViewGroup;

import com.google.android.material.snackbar.BaseTransientBottomBar;

import cx.amber.gemporia.ui.views.CircleProgressSnackBarView;

/**
 * A bottom bar that shows a CircleProgressSnackBarView (text and a progress circle), used while an app
 * update downloads.
 */
public final class ProgressSnackBar extends BaseTransientBottomBar<ProgressSnackBar> {
    public static final int $stable = 0;
    public ProgressSnackBar(ViewGroup parent, CircleProgressSnackBarView content) {
        super(parent, content, content);
    }
}
