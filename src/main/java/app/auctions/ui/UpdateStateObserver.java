package app.auctions.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.play.core.install.zza;

import binding.LayoutBinding;
import cx.amber.gemporia.appauctions.ActivityLiveAuctions2;
import cx.amber.gemporia.ui.views.CircleProgressSnackBarView;
import snackbar.ProgressSnackBar;
import viewbinding.CircleProgressBinding;

import uk.co.gemtv.R;

/**
 * Handles update-state values for the activity. Only codes 2 and 11 do anything; every other code
 * is ignored.
 */
public final class UpdateStateObserver implements q9.a_2 {
    public final ActivityLiveAuctions2 activity;

    public UpdateStateObserver(ActivityLiveAuctions2 activityLiveAuction) {
        this.activity = activityLiveAuction;
    }

    @Override
    public final void a(Object obj) {
        final zza state = (zza) obj;
        int i11 = ActivityLiveAuctions2.$stable;
        ActivityLiveAuctions2 this$0 = this.activity;
        hb.a_2.l("this$0", this$0);
        hb.a_2.l("state", state);
        if (state.a == 2) {
            // Only one progress bar at a time. stateHolder is set below and cleared only by
            // SnackBarDismissCallback, so repeated code-2 values are skipped while a bar is held.
            if (this$0.stateHolder == null) {
                int i12 = ProgressSnackBar.$stable;
                LayoutBinding layoutBinding = this$0.binding;
                hb.a_2.i(layoutBinding);
                View fmRoot = layoutBinding.root;
                hb.a_2.k("viewBinding.root", fmRoot);
                View view = fmRoot;
                ViewGroup viewGroup = null;
                // Walk up to a CoordinatorLayout or the content frame; the last other FrameLayout is the fallback.
                while (!(view instanceof CoordinatorLayout)) {
                    if (view instanceof FrameLayout) {
                        if (((FrameLayout) view).getId() == android.R.id.content) {
                            break;
                        }
                        viewGroup = (ViewGroup) view;
                    }
                    ViewParent parent = view.getParent();
                    view = parent instanceof View ? (View) parent : null;
                    if (view == null) {
                        break;
                    }
                }
                // A CoordinatorLayout or the content frame, if reached, wins over the FrameLayout
                // fallback. view is null only when the walk ran past the top of the hierarchy.
                if (view != null) {
                    viewGroup = (ViewGroup) view;
                }
                // This throws only when the walk ran past the top without passing any FrameLayout.
                if (viewGroup == null) {
                    throw new IllegalArgumentException("No suitable parent view found");
                }
                // With attachToRoot set to false, the parent only supplies layout params. The view
                // is attached later through ProgressSnackBar.
                View views = LayoutInflater.from(fmRoot.getContext()).inflate(R.layout.layout_circle_progress_snack_bar, viewGroup, false);
                if (views == null) {
                    throw new NullPointerException("rootView");
                }
                CircleProgressSnackBarView apply = (CircleProgressSnackBarView) views;
                CircleProgressBinding viewTmp = new CircleProgressBinding(apply, 20, apply);
                ((TextView) ((CircleProgressSnackBarView) viewTmp.view).findViewById(R.id.circle_progress_snackbar_tv_text)).setText("Downloading Update");
                CircleProgressSnackBarView progressSnackBarView = (CircleProgressSnackBarView) viewTmp.root;
                hb.a_2.k("viewBinding.root", progressSnackBarView);
                ProgressSnackBar progressSnackBar = new ProgressSnackBar(viewGroup, progressSnackBarView);
                progressSnackBar.e = -2;
                progressSnackBar.a(new SnackBarDismissCallback(this$0));
                progressSnackBar.g();
                // Holding the bar here is what makes later code-2 values skip the build above.
                this$0.stateHolder = progressSnackBar;
            }
        } else if (state.a == 11) {
            // This only acts on a held bar. stateHolder is not cleared here; it stays set until
            // the dismiss callback runs.
            f9.k_2 transientBar = this$0.stateHolder;
            if (transientBar != null) {
                transientBar.c(3);
            }
            LayoutBinding layoutBinding2 = this$0.binding;
            hb.a_2.i(layoutBinding2);
            f9.n_2 snackbarN = f9.n_2.k(layoutBinding2.root, "Restart to finish update", 0);
            // The restart action goes through LiveAuctionsClickListener with id 3.
            snackbarN.l("Restart", new LiveAuctionsClickListener(this$0, 3));
            snackbarN.g();
        }
    }
}
