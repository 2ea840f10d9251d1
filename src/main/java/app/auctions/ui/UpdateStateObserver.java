/*
 * Follows in-app update progress for the live auctions activity. While the download runs, it shows
 * a single indefinite progress snackbar and stores it on the activity, so later progress callbacks
 * find it and add no duplicate. SnackBarDismissCallback clears that slot on dismissal. Once the
 * download completes, the progress bar is dismissed and a long snackbar offers a Restart action;
 * other install statuses are ignored.
 */
package app.auctions.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;

import databinding.ActivityBinding;
import cx.amber.gemporia.appauctions.ActivityLiveAuctions2;
import cx.amber.gemporia.ui.views.CircleProgressSnackBarView;
import snackbar.ProgressSnackBar;

import uk.co.gemtv.R;

public final class UpdateStateObserver implements InstallStateUpdatedListener {
    public final ActivityLiveAuctions2 activity;

    public UpdateStateObserver(ActivityLiveAuctions2 activityLiveAuction) {
        this.activity = activityLiveAuction;
    }

    @Override
    public final void onStateUpdate(InstallState state) {
        ActivityLiveAuctions2 this$0 = this.activity;
        // Status 2 is InstallStatus.DOWNLOADING in Play Core; it repeats as bytes arrive, which is
        // why the stored bar is checked for null below.
        if (state.installStatus() == 2) {
                int i12 = ProgressSnackBar.$stable;
            if (this$0.getStateHolder() == null) {
                ActivityBinding layoutBinding = this$0.getBinding();
                View fmRoot = layoutBinding.root;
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
                // If the walk stopped on a CoordinatorLayout or on the content frame, that view
                // replaces any fallback; only when the walk ran past the top does the last plain
                // FrameLayout seen stay in use.
                if (view != null) {
                    viewGroup = (ViewGroup) view;
                }
                // Reached when the chain has neither kind of anchor nor any FrameLayout; the
                // exception then propagates out of this install-state callback.
                if (viewGroup == null) {
                    throw new IllegalArgumentException("No suitable parent view found");
                }
                // Inflated against the chosen parent for its layout params but not attached to it.
                View views = LayoutInflater.from(fmRoot.getContext()).inflate(R.layout.layout_circle_progress_snack_bar, viewGroup, false);
                if (views == null) {
                    throw new NullPointerException("rootView");
                }
                CircleProgressSnackBarView apply = (CircleProgressSnackBarView) views;
                ((TextView) apply.findViewById(R.id.circle_progress_snackbar_tv_text)).setText("Downloading Update");
                CircleProgressSnackBarView progressSnackBarView = apply;
                ProgressSnackBar progressSnackBar = new ProgressSnackBar(viewGroup, progressSnackBarView);
                progressSnackBar.setDuration(BaseTransientBottomBar.LENGTH_INDEFINITE);
                // The dismiss callback empties the activity's slot, which lets a later download
                // show a new bar.
                progressSnackBar.addCallback(new SnackBarDismissCallback(this$0));
                progressSnackBar.show();
                this$0.setStateHolder(progressSnackBar);
            }
        } else if (state.installStatus() == 11) {
            // Status 11 is InstallStatus.DOWNLOADED; the progress bar, if still stored, is
            // dismissed first, and that dismissal clears the slot through its callback.
            ProgressSnackBar transientBar = this$0.getStateHolder();
            if (transientBar != null) {
                transientBar.dismiss();
            }
            ActivityBinding layoutBinding2 = this$0.getBinding();
            // Anchored to the binding root rather than to the parent found above; the Restart
            // action is handed to LiveAuctionsClickListener with id 3.
            Snackbar snackbarN = Snackbar.make(layoutBinding2.root, "Restart to finish update", Snackbar.LENGTH_LONG);
            snackbarN.setAction("Restart", new LiveAuctionsClickListener(this$0, 3));
            snackbarN.show();
        }
    }
}
