/*
 * Holds one attachment image cell's ContainerBinding and uses its root ConstraintLayout as the
 * item view, so the adapter and ImageLoadCallback can reach the image and spinner.
 */
package app.mycollection.ui;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ContainerBinding;

public final class AttachmentImageViewHolder extends RecyclerView.ViewHolder {

    public final ContainerBinding binding;

    public AttachmentImageViewHolder(ContainerBinding binding) {
        super(binding.toConstraintLayout());
        this.binding = binding;
    }

}
