/*
 * Holds one message-log row for StudioMessageAdapter. The binding's root becomes the item view,
 * and the studio fragment is kept so that binding a row can get a Context for its timestamp.
 */
package app.auctions.ui;

import androidx.recyclerview.widget.RecyclerView;

import binding.CellMessageLogBinding;
import cx.amber.gemporia.appauctions.FragmentAuctionsMessageStudio;

public final class MessageViewHolder extends RecyclerView.ViewHolder {

    public final FragmentAuctionsMessageStudio studio;
    public final CellMessageLogBinding binding;

    public MessageViewHolder(FragmentAuctionsMessageStudio fragmentAuctionsMessageStudio, CellMessageLogBinding cellMessageLogBinding) {
        super(cellMessageLogBinding.root);
        this.studio = fragmentAuctionsMessageStudio;
        this.binding = cellMessageLogBinding;
    }
}
