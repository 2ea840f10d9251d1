/*
 * Card holder for one video review in ReviewAdapter. The constructor wires a tap on the card
 * layout to ItemActionClickListener with mode 3 and a long press to ItemLongClickListener in mode
 * 1, which reads review for the video filename. setProgress switches between the action icon and
 * the progress bar and moves a guideline to the given fraction.
 */
package app.mycollection.ui;

import android.view.View;

import androidx.appcompat.widget.PopupMenu;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.CardPageBinding;
import app.mycollection.ui2.ItemActionClickListener;

import cx.amber.gemporia.core.data.room.mycollection.entities.MyCollectionProductReview2;

import uk.co.gemtv.R;

public final class ReviewViewHolder extends RecyclerView.ViewHolder {

    public static final int VIEW_TYPE;
    /**
     * Starts null; the long-press path opens no menu while it is null.
     */
    public MyCollectionProductReview2 review;
    public final ReviewAdapter adapter;
    public final CardPageBinding binding;
    public final PopupMenu.OnMenuItemClickListener popupMenu;

    static {
        VIEW_TYPE = 0;
    }

    public ReviewViewHolder(ReviewAdapter adapter, CardPageBinding binding) {
        super((CardView) binding.pageControl);
        this.adapter = adapter;
        this.binding = binding;
        // Menu-item listener built from this holder and the adapter; ItemLongClickListener passes
        // it to ReviewAdapter.showShareMenu.
        this.popupMenu = new com.mapbox.common.location.e_2(this, 2, adapter);
        ((View) this.binding.layout).setOnClickListener((View.OnClickListener) (new ItemActionClickListener(this, 3, adapter)));
        ((View) this.binding.layout).setOnLongClickListener(new ItemLongClickListener(this, adapter));
    }

    // 0 shows the download icon, 1 the play icon; values in between show the progress bar instead.
    public final void setProgress(float progress) {
        // For 0.4 the play icon is set but hidden (4), the progress bar shows and the guideline
        // sits at 40%; for 1.0 the play icon shows, the bar hides and the guideline reaches 100%.
        this.binding.image.setImageResource(progress == 0.0F ? R.drawable.ic_action_file_download_white : R.drawable.ic_play_with_circle);
        ((View) this.binding.image).setVisibility(progress == 1.0F || progress == 0.0F ? 0 : 4);
        ((View) this.binding.progress).setVisibility(progress == 1.0F || progress == 0.0F ? 4 : 0);
        ((Guideline) this.binding.pager).setGuidelinePercent(progress);
    }
}
