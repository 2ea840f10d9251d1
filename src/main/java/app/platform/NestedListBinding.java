package app.platform;

import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

/**
 * Views of res/layout/cell_product_details_columned_gallery.xml, looked up by
 * app.auctions.ui.MoreDealsAdapter in its gallery mode.
 */
public final class NestedListBinding {
    public final ConstraintLayout root;
    public final androidx.recyclerview.widget.RecyclerView recycler;
    public final LinearLayout gallery;
    public final Guideline guideline;

    public NestedListBinding(ConstraintLayout root, androidx.recyclerview.widget.RecyclerView recycler, LinearLayout gallery, Guideline guideline, int variant) {
        this.root = root;
        this.recycler = recycler;
        this.gallery = gallery;
        this.guideline = guideline;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
