/*
 * Card holder for one attachment in ReviewAdapter's list. The constructor wires a tap listener and
 * a long-press listener to the card and keeps the menu listener and ActionHandler those paths use.
 * attachment starts null and is not set here.
 */
package app.mycollection.ui;

import android.view.View;

import androidx.appcompat.widget.PopupMenu;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.mycollection.ui2.ItemActionClickListener;
import app.orientation.ActionHandler;

import app.binding.CellImageItemBinding;

import cx.amber.gemporia.core.data.room.mycollection.entities.MyCollectionAttachment;

public final class AttachmentViewHolder extends RecyclerView.ViewHolder {

    public static final int ATTACHMENT_VIEW_TYPE;
    public MyCollectionAttachment attachment;
    public final ReviewAdapter adapter;
    public final CellImageItemBinding binding;
    public final PopupMenu.OnMenuItemClickListener popupMenu;
    public final ActionHandler handler;

    static {
        ATTACHMENT_VIEW_TYPE = 0;
    }

    public AttachmentViewHolder(ReviewAdapter adapter, CellImageItemBinding binding) {
        super((CardView) binding.card);
        this.adapter = adapter;
        this.binding = binding;
        // Menu-item listener built from the adapter and this holder; ItemLongClickListener in mode
        // 0 hands it to ReviewAdapter.showShareMenu.
        this.popupMenu = new com.mapbox.common.location.e_2(adapter, 1, this);
        this.handler = new ActionHandler(2, this);
        ((CardView) binding.card).setOnClickListener((View.OnClickListener) (new ItemActionClickListener(this, 2, adapter)));
        ((CardView) binding.card).setOnLongClickListener(new ItemLongClickListener(adapter, this));
    }

}
