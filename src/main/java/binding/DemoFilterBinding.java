package binding;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of res/layout/fragment_requestdemofilter.xml (FragmentRequestDemoFilter), looked up by app.auctions.ui.BindingFactory.
 * The fragment's closeButton runs the search with the chosen filters and closes (the layout's apply button);
 * its applyButton starts again from no filters (the layout's clear button).
 */
public final class DemoFilterBinding {
    public final Button closeButton;
    public final Button applyButton;
    public final ConstraintLayout rootView;
    public final FrameLayout filterHeader;
    public final FrameLayout filterFooter;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;

    public DemoFilterBinding(Button closeButton, Button applyButton, ConstraintLayout rootView, FrameLayout filterHeader, FrameLayout filterFooter, ProgressBar progressBar, RecyclerView recyclerView) {
        this.closeButton = closeButton;
        this.applyButton = applyButton;
        this.rootView = rootView;
        this.filterHeader = filterHeader;
        this.filterFooter = filterFooter;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
    }

}
