/*
 * Pages through a list of image URL strings, one cell per URL. Items are diffed as plain strings
 * through ItemDiffCallback type 5. Each bind clears the image, shows a progress bar and starts a
 * Picasso load whose listener is a HideProgressOnErrorListener for the holder. Taps on a page go
 * to a CellClickListener given the holder.
 */
package app.auction.ui;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.auctions.ui.CellClickListener;
import app.auctions.ui.HideProgressOnErrorListener;

import app.diff.ItemDiffCallback;

import cx.amber.gemporia.core.databinding.ImageviewPageradapterBinding;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import uk.co.gemtv.R;

public final class ImagePagerAdapter extends ListAdapter {
  public final ImageBinder listener;

  public ImagePagerAdapter(ImageBinder listener) {
    // Type 5 compares URLs with null-safe equals, so a page is rebound only when its URL string
    // changes.
    super(new ItemDiffCallback(5));
    this.listener = listener;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
    final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.imageview_pageradapter, parent, false);
    // every required child is looked up in turn; the first one missing is reported
    int missingId = R.id.imageviewpageradapter_niv_image;
    final var image = (ImageView) ViewBindings.findChildViewById(view, missingId);
    if (image != null) {
      missingId = R.id.imageviewpageradapter_pv_activity;
      final var progress = (ProgressBar) ViewBindings.findChildViewById(view, missingId);
      if (progress != null) {
        final var binding = ImageviewPageradapterBinding.bind(view);
        return new ImageViewHolder(this, binding);
      }
    }
    // Reached when either child is missing; the message names the id whose lookup failed.
    throw new NullPointerException(
        "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
  }

  @Override
  public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
    final var h = (ImageViewHolder) holder;
    final var item /* img url */ = (String) getCurrentList().get(position);
    final var image = h.binding.imageviewpageradapterNivImage;
    // Clearing first keeps a recycled page from showing the previous URL's image while the new one
    // loads.
    image.setImageDrawable(null);
    final var progress = h.binding.imageviewpageradapterPvActivity;
    // The progress bar is shown on every bind; hiding it is left to the listener passed into the
    // request.
    progress.setVisibility(View.VISIBLE);
    final var l = new HideProgressOnErrorListener(1, h);
    final var url = item;
    final RequestCreator request = Picasso.get().load(url);
    // centerInside with fit scales the image to the view size while keeping the whole image
    // visible.
    request.centerInside();
    request.fit();
    request.into(image, l);
    final var clickTag = h;
    h.binding.getRoot().setOnClickListener(
        new CellClickListener(
            h.owner,
            3,
            clickTag));
  }
}
