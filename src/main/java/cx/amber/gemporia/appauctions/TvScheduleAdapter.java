/*
 * RecyclerView adapter for a list of TV schedule entries, one row each with a presenter image,
 * presenter name, show title, time and a guest-special label. onCreateViewHolder inflates a row
 * and checks that its required views exist before building the binding. onBindViewHolder fills
 * that row from the entry at its position. Clicks on the presenter image go to the cell click
 * delegate that each holder receives.
 */
package cx.amber.gemporia.appauctions;

import androidx.viewbinding.ViewBindings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import app.cart.ImageLoader;

import auctions.CellClickDelegate;

import cx.amber.auctionslibdata.network.models.AmberTvScheduleEntry;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import com.squareup.picasso.Picasso;
import uk.co.gemtv.databinding.CellTvscheduleentryBinding;

import uk.co.gemtv.R;


public final class TvScheduleAdapter extends RecyclerView.Adapter {

    /**
     * Kept as passed; getItemCount and onBindViewHolder read it directly. Any change the caller
     * makes therefore has to be followed by a notify call before RecyclerView shows it.
     */
    public final List<AmberTvScheduleEntry> entries;
    /**
     * Declared as the interface, although the constructor takes a TvScheduleCellClickDelegate;
     * every new holder receives it.
     */
    public final CellClickDelegate cellClickDelegate;

    public TvScheduleAdapter(
            final List<AmberTvScheduleEntry> entries,
            final TvScheduleCellClickDelegate cellClickDelegate
    ) {

        this.entries = entries;
        this.cellClickDelegate = cellClickDelegate;

    }

    @Override
    public final int getItemCount() {
        return entries.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {

        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // Passing parent with attachToRoot false gives the row layout params from the RecyclerView
        // without adding it, since RecyclerView attaches rows itself.
        View view = layoutInflater.inflate(R.layout.cell_tvscheduleentry, parent, false);

        // missingId is advanced before each lookup, so the exception names the first absent view.
        // For example, with both guidelines and the presenter image present but no guest-special
        // text, it reports tvscheduleentry_tv_guestspecial.
        int missingId = R.id.guideline25;
        Guideline guideline = (Guideline) ViewBindings.findChildViewById(view, R.id.guideline25);
        if (guideline != null) {
            missingId = R.id.guideline36;
            Guideline guideline1 = (Guideline) ViewBindings.findChildViewById(view, R.id.guideline36);
            if (guideline1 != null) {
                missingId = R.id.tvscheduleentry_civ_presenter;
                CircleImageView presenterImage = (CircleImageView) ViewBindings.findChildViewById(
                        view, R.id.tvscheduleentry_civ_presenter);
                if (presenterImage != null) {
                    missingId = R.id.tvscheduleentry_tv_guestspecial;
                    TextView guestSpecial = (TextView) ViewBindings.findChildViewById(
                            view, R.id.tvscheduleentry_tv_guestspecial);
                    if (guestSpecial != null) {
                        missingId = R.id.tvscheduleentry_tv_presentername;
                        TextView presenterName = (TextView) ViewBindings.findChildViewById(
                                view, R.id.tvscheduleentry_tv_presentername);
                        if (presenterName != null) {
                            missingId = R.id.tvscheduleentry_tv_showtitle;
                            TextView showTitle = (TextView) ViewBindings.findChildViewById(
                                    view, R.id.tvscheduleentry_tv_showtitle);
                            if (showTitle != null) {
                                missingId = R.id.tvscheduleentry_tv_time;
                                TextView time = (TextView) ViewBindings.findChildViewById(
                                        view, R.id.tvscheduleentry_tv_time);
                                if (time != null) {
                                    ConstraintLayout layout = (ConstraintLayout) view;
                                    CellTvscheduleentryBinding viewBinding = new CellTvscheduleentryBinding(
                                            layout, guideline, guideline1, presenterImage, guestSpecial,
                                            presenterName, showTitle, time);
                                    // Reached only when all seven views were found.
                                    return new TvScheduleViewHolder(viewBinding, this.cellClickDelegate);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup above returned null.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);

    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        // The cast holds because onCreateViewHolder creates only TvScheduleViewHolder instances.
        final TvScheduleViewHolder received = (TvScheduleViewHolder) holder;

        TvScheduleViewHolder v = received;
        AmberTvScheduleEntry entry = entries.get(position);

        CellTvscheduleentryBinding binding = v.binding;

        // The tag carries this row's presenter page URL. Setting it on every bind keeps it matched
        // to the current entry when a holder is reused.
        binding.tvscheduleentryCivPresenter.setTag(entry.getPresnterPageFullUrl());
        // Holders are recycled, so clearing the image first keeps a row without an image from
        // showing the previous row's picture. It also stops that picture from showing while a new
        // load runs.
        binding.tvscheduleentryCivPresenter.setImageDrawable(null);

        String image = entry.getPresenterSmallImage();
        // A zero-length URL is treated the same as null, so no load is started for it.
        if (image == null || image.length() == 0) {
            image = null;
        }
        if (image != null) {
            Picasso loader = ImageLoader.createLoader(binding.root.getContext());
            CircleImageView civPresenter = binding.tvscheduleentryCivPresenter;
            ImageLoader.loadImage(loader, image, civPresenter, false);
        }

        binding.tvscheduleentryTvPresentername.setText(entry.getPresenter());
        binding.tvscheduleentryTvShowtitle.setText(entry.getTitle());

        Integer guestPresenterId = entry.getGuestPresenterId();
        // A null guest presenter id counts as 0. Example: an id of 12 gives VISIBLE, while null or
        // 0 gives INVISIBLE, which keeps the label's space in the row.
        int visibility = (guestPresenterId != null ? guestPresenterId : 0) > 0
                ? View.VISIBLE : View.INVISIBLE;
        binding.tvscheduleentryTvGuestspecial.setVisibility(visibility);

        TextView textView = binding.tvscheduleentryTvTime;
        Context context = binding.root.getContext();
        // Formatting the time needs a Context, which is taken from the row's root view.
        String displayTime = entry.getDisplayTime(context);
        textView.setText(displayTime);

    }

}
