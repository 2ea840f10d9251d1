/*
 * Keeps the views of a list screen with pull-to-refresh: a root FrameLayout, progress bar,
 * RecyclerView, SwipeRefreshLayout and a text view for the empty case. The constructor only stores
 * the references it is given, and unlike DatePickerDialogBinding it keeps its root, so rootLayout
 * is open to callers.
 */
package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class RecyclerRefreshBinding {
    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final TextView emptyText;
    public RecyclerRefreshBinding(@NonNull FrameLayout rootLayout, @NonNull ProgressBar progressBar,
                                   @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefresh,
                                   @NonNull TextView emptyText) {
        this.rootLayout = rootLayout;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
        this.emptyText = emptyText;
    }
};
