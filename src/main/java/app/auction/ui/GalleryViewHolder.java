/*
 * Holds one gallery cell's views together with the GalleryAdapter that created it, so the cell's
 * bind and click code can read that adapter's selected position.
 */
package app.auction.ui;

import androidx.recyclerview.widget.RecyclerView;

import binding.PlaceholderBinding;

public final class GalleryViewHolder extends RecyclerView.ViewHolder {
    public static final int $stable = 0;
    public static final int DEFAULT_POSITION = 0;
    public final PlaceholderBinding binding;
    public final GalleryAdapter owner;

    public GalleryViewHolder(GalleryAdapter galleryAdapter, PlaceholderBinding placeholderBinding) {
        super(placeholderBinding.rootView);
        this.owner = galleryAdapter;
        this.binding = placeholderBinding;
    }
}
