/*
 * Shows a row of images from a list of URL strings, loading each one with Picasso and marking at
 * most one cell as selected. The payload bind sets the selected look from selectedPosition. It
 * then falls through to the full bind, which reloads the image and reattaches the click handler.
 * Taps go to a CellClickListener built with the owning adapter, code 5 and the tapped holder.
 */
package app.auction.ui;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.auctions.ui.CellClickListener;
import app.auctions.ui.HideProgressOnErrorListener;

import app.diff.ItemDiffCallback;

import binding.PlaceholderBinding;


import java.util.List;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;


import uk.co.gemtv.appauctions.R;

public final class GalleryAdapter extends ListAdapter {
    public final ImageBinder listener;
    public final boolean selectable;
    /**
     * Binding adapter position of the highlighted image; null means no image is highlighted.
     */
    public Integer selectedPosition;

    public GalleryAdapter(boolean z, ImageBinder imageBinder) {
        super(new ItemDiffCallback(7));
        this.selectable = z;
        this.listener = imageBinder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        GalleryViewHolder galleryViewHolder = (GalleryViewHolder) holder;
        Object obj = getCurrentList().get(i);
        String str = (String) obj;
        PlaceholderBinding placeholderBinding = galleryViewHolder.binding;
        ((ImageView) placeholderBinding.content).setImageDrawable(null);
        ((ProgressBar) placeholderBinding.footer).setVisibility(0);
        RequestCreator f2 = Picasso.get().load(str);
        // fit decodes the image to the ImageView's measured size, and centerCrop fills the view
        // and trims what overflows.
        f2.fit();
        f2.centerCrop();
        ImageView imageView = (ImageView) placeholderBinding.content;
        f2.into(imageView, new HideProgressOnErrorListener(3, galleryViewHolder));
        imageView.setOnClickListener(new CellClickListener(galleryViewHolder.owner, 5, galleryViewHolder));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cell_gallery_image, viewGroup, false);
        // i2 holds the id being looked up, so the exception below names the first required view
        // that was missing.
        int i2 = R.id.gallery_iv_image;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.gallery_iv_image);
        if (imageView != null) {
            i2 = R.id.gallery_pb_loading;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(inflate, R.id.gallery_pb_loading);
            if (progressBar != null) {
                return new GalleryViewHolder(this, new PlaceholderBinding((ConstraintLayout) inflate, imageView, progressBar, 0));
            }
        }
        // Reached only when a required child view is absent from the inflated layout.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i2)));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i, List list) {
        GalleryViewHolder galleryViewHolder = (GalleryViewHolder) holder;
        View view = galleryViewHolder.binding.rootView;
        Integer selectedPosition2 = galleryViewHolder.owner.selectedPosition;
        int d4 = galleryViewHolder.getBindingAdapterPosition();
        boolean z = true;
        // A cell is selected only when the stored position equals this holder's current position.
        // For example, selectedPosition 2 marks the holder at position 2 and clears the others as
        // they are rebound, and null clears them all.
        if (selectedPosition2 == null || selectedPosition2.intValue() != d4) {
            z = false;
        }
        view.setSelected(z);
        // The base implementation ignores the payloads and calls the two-argument
        // onBindViewHolder, so each partial update also reloads the image.
        super.onBindViewHolder(galleryViewHolder, i, list);
    }
}
