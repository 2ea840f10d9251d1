/*
 * Row holder for the TV schedule list. It keeps the row binding for onBindViewHolder and attaches
 * a click listener to the presenter image that reports to the cell click delegate.
 */
package cx.amber.gemporia.appauctions;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import auctions.CellClickDelegate;
import app.auctions.ui.CellClickListener;

import de.hdodenhof.circleimageview.CircleImageView;

public final class TvScheduleViewHolder extends RecyclerView.ViewHolder {

    public final uk.co.gemtv.databinding.CellTvscheduleentryBinding binding;

    public TvScheduleViewHolder(
        uk.co.gemtv.databinding.CellTvscheduleentryBinding binding,
        final CellClickDelegate cellClickDelegate
    ) {

        super(binding.root);

        this.binding = binding;

        CircleImageView imageView = binding.tvscheduleentryCivPresenter;
        // Set once in the constructor rather than on each bind, so a recycled holder keeps a
        // single listener, which is given this holder.
        View.OnClickListener onClick = new CellClickListener(this, 0, cellClickDelegate);
        imageView.setOnClickListener(onClick);

    }

}
