/*
 * Lists product variations for a picker, using image cells for colour variations and text cells
 * for the rest, with an optional trailing text row. The list lives in an AsyncListDiffer, so
 * updates go through it, and counts and positions follow its current list. When hasFooter is true,
 * getItemCount adds one position equal to the list size. getItemViewType and onBindViewHolder both
 * check for that index and treat it as the learn-size text row. onCreateViewHolder builds each
 * holder from its own layout and returns an empty holder for any other type.
 */
package app.auction.ui;

import androidx.viewbinding.ViewBindings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.RecyclerView;

import app.auctions.ui.HideProgressOnErrorListener;

import app.detail.adapter.EmptyViewHolder;

import app.diff.ItemDiffCallback;

import binding.FilterDropdownBinding;


import cx.amber.gemporia.core.data.network.models.AmberProductVariation;

import com.squareup.picasso.Picasso;

import ui.binding.TextItemBinding;

import uk.co.gemtv.R;


public final class VariationAdapter extends RecyclerView.Adapter {
    public String title = "Learn Size";
    /**
     * These are the view type ids; the footer row shares typeText.
     */
    public final int typeImage = 2;
    public final int typeText;
    public final AsyncListDiffer differ = new AsyncListDiffer(this, new ItemDiffCallback(6));
    /**
     * When true, one extra row is added after the last variation.
     */
    public boolean hasFooter;

    public VariationAdapter() {
        this.typeText = 1;
    }

    @Override
    public final int getItemCount() {
        // For example, five variations with the footer give six rows, and the footer sits at
        // position 5.
        return this.differ.getCurrentList().size() + (this.hasFooter ? 1 : 0);
    }

    @Override
    public final int getItemViewType(int i) {
        // An index equal to the list size can only be the footer, and it must be checked before
        // get(i) would go out of range.
        if (i == this.differ.getCurrentList().size()) {
            return this.typeText;
        }
        // Colour variations get the image cell and all others get the text cell.
        return ((AmberProductVariation) this.differ.getCurrentList().get(i)).isColourVariation() ? this.typeImage : this.typeText;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        ImageVariationViewHolder imageVariationViewHolder = null;
        TextVariationViewHolder textVariationViewHolder = null;
        // The footer label comes from the learn_size string resource, not from the title field.
        if (i == this.differ.getCurrentList().size()) {
            String string = holder.itemView.getContext().getResources().getString(R.string.learn_size);
            // The instanceof checks skip binding when a holder of another type arrives, rather
            // than throwing.
            if (holder instanceof TextVariationViewHolder) {
                textVariationViewHolder = (TextVariationViewHolder) holder;
            }
            if (textVariationViewHolder != null) {
                textVariationViewHolder.binding.label.setText(string);
            }
        } else {
            // The type is recomputed from the item, so each holder is filled only with data that
            // matches its layout.
            int itemViewType = getItemViewType(i);
            if (itemViewType == this.typeText) {
                if (holder instanceof TextVariationViewHolder) {
                    textVariationViewHolder = (TextVariationViewHolder) holder;
                }
                if (textVariationViewHolder != null) {
                    String name = ((AmberProductVariation) this.differ.getCurrentList().get(i)).getName();
                    textVariationViewHolder.binding.label.setText(name);
                }
            } else if (itemViewType == this.typeImage) {
                if (holder instanceof ImageVariationViewHolder) {
                    imageVariationViewHolder = (ImageVariationViewHolder) holder;
                }
                if (imageVariationViewHolder != null) {
                    Object obj = this.differ.getCurrentList().get(i);
                    AmberProductVariation amberProductVariation = (AmberProductVariation) obj;
                    FilterDropdownBinding filterDropdownBinding = imageVariationViewHolder.binding;
                    filterDropdownBinding.filterName.setText(amberProductVariation.getName());
                    ((ProgressBar) filterDropdownBinding.spinner).setVisibility(0);
                    Picasso d4 = Picasso.get();
                    Context context = filterDropdownBinding.getRoot().getContext();
                    String colourFilename = amberProductVariation.getColourFilename();
                    // The URL is the cdn_images_variation string, then "54/", then the colour file
                    // name.
                    if (colourFilename != null) {
                        d4.load(context.getString(R.string.cdn_images_variation) + "54/" + colourFilename).into((ImageView) filterDropdownBinding.removeIcon, new HideProgressOnErrorListener(2, imageVariationViewHolder));
                    } else {
                        // Cancels any load still aimed at this recycled ImageView, so an earlier
                        // variation's image cannot appear after the view is cleared.
                        d4.cancelRequest((ImageView) filterDropdownBinding.removeIcon);
                        ((ImageView) filterDropdownBinding.removeIcon).setImageDrawable(null);
                        ((ProgressBar) filterDropdownBinding.spinner).setVisibility(8);
                    }
                }
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view;
        int i2 = uk.co.gemtv.appauctions.R.layout.cell_variation_type_text;
        if (i == this.typeText) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(i2, viewGroup, false);
            TextView textView = (TextView) ViewBindings.findChildViewById(view, uk.co.gemtv.appauctions.R.id.variation_type_text_tv_text);
            // Each missing required view throws with its resource name.
            if (textView == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(uk.co.gemtv.appauctions.R.id.variation_type_text_tv_text)));
            }
            return new TextVariationViewHolder(new TextItemBinding((ConstraintLayout) view, textView, 2));
        } else if (i != this.typeImage) {
            view = new View(viewGroup.getContext());
            return new EmptyViewHolder(view);
        } else {
            int i3 = uk.co.gemtv.appauctions.R.layout.cell_variation_type_image;
            // i4 starts at the frame id and moves to each later view that turns out to be missing,
            // so the message names the first absent view. For example, with the frame present and
            // the image absent, it reports variation_type_image_iv_image.
            int i4 = uk.co.gemtv.appauctions.R.id.variation_type_image_fl_frame;
            view = LayoutInflater.from(viewGroup.getContext()).inflate(i3, viewGroup, false);
            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, uk.co.gemtv.appauctions.R.id.variation_type_image_fl_frame);
            if (frameLayout != null) {
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, uk.co.gemtv.appauctions.R.id.variation_type_image_iv_image);
                if (imageView != null) {
                    ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, uk.co.gemtv.appauctions.R.id.variation_type_image_pb_activity);
                    if (progressBar != null) {
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, uk.co.gemtv.appauctions.R.id.variation_type_image_tv_text);
                        if (textView2 != null) {
                            return new ImageVariationViewHolder(new FilterDropdownBinding((ConstraintLayout) view, frameLayout, imageView, progressBar, textView2, 2));
                        }
                        i4 = uk.co.gemtv.appauctions.R.id.variation_type_image_tv_text;
                    } else {
                        i4 = uk.co.gemtv.appauctions.R.id.variation_type_image_pb_activity;
                    }
                } else {
                    i4 = uk.co.gemtv.appauctions.R.id.variation_type_image_iv_image;
                }
            }
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i4)));
        }
    }
}
