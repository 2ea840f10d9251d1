/*
 * Shows live channels in a RecyclerView list, one cell per channel. onCreateViewHolder inflates
 * the cell layout, checks that each required child view exists and wraps them in a ChannelBinding
 * held by a ChannelViewHolder. onBindViewHolder then fills that binding from the channel at the
 * position, switching between on-air and off-air views and loading the presenter and product
 * images with Picasso. Clicks on a cell go to a CellClickListener built with the holder's adapter
 * and the channel.
 */
package app.auction.ui;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import binding.ChannelBinding;

import app.auctions.ui.CellClickListener;

import cx.amber.gemporia.core.data.network.models.AmberLiveChannel;

import app.cart.ImageLoader;

import java.util.Objects;

import javax.net.ssl.SSLContext;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import uk.co.gemtv.R;

public final class ChannelAdapter extends ListAdapter {
  public final ChannelListener listener;

  public ChannelAdapter(@NonNull final ChannelListener listener) {
    super(AmberLiveChannel.Companion.diffUtil());
    this.listener = listener;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
    final View view = LayoutInflater.from(parent.getContext())
        .inflate(uk.co.gemtv.appauctions.R.layout.cell_channel, parent, false);
    // every required child is looked up in turn; the first one missing is reported
    int missingId = uk.co.gemtv.appauctions.R.id.channel_cl_off_air;
    // missingId is updated before each lookup, so when a lookup returns null it still holds that
    // view's id for the exception message.
    final var offAirLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, missingId);
    if (offAirLayout != null) {
      missingId = uk.co.gemtv.appauctions.R.id.channel_cv_presenter;
      final var presenterCard = (CardView) ViewBindings.findChildViewById(view, missingId);
      if (presenterCard != null) {
        missingId = uk.co.gemtv.appauctions.R.id.channel_cv_product;
        // channel_cv_product, frameLayout4 and textView13 are only checked for presence; they are
        // not passed into the binding.
        if (ViewBindings.findChildViewById(view, missingId) != null) {
          missingId = uk.co.gemtv.appauctions.R.id.channel_iv_presenter;
          final var presenterImage = (ImageView) ViewBindings.findChildViewById(view, missingId);
          if (presenterImage != null) {
            missingId = uk.co.gemtv.appauctions.R.id.channel_iv_product;
            final var productImage = (ImageView) ViewBindings.findChildViewById(view, missingId);
            if (productImage != null) {
              missingId = uk.co.gemtv.appauctions.R.id.channel_tv_name;
              final var nameText = (TextView) ViewBindings.findChildViewById(view, missingId);
              if (nameText != null) {
                missingId = uk.co.gemtv.appauctions.R.id.channel_tv_off_air_message;
                final var offAirMessageText = (TextView) ViewBindings.findChildViewById(view, missingId);
                if (offAirMessageText != null) {
                  missingId = uk.co.gemtv.appauctions.R.id.channel_tv_on_air;
                  final var onAirText = (TextView) ViewBindings.findChildViewById(view, missingId);
                  if (onAirText != null) {
                    missingId = uk.co.gemtv.appauctions.R.id.channel_tv_presenter;
                    final var presenterText = (TextView) ViewBindings.findChildViewById(view, missingId);
                    if (presenterText != null) {
                      missingId = uk.co.gemtv.appauctions.R.id.channel_tv_show_title;
                      final var showTitleText = (TextView) ViewBindings.findChildViewById(view, missingId);
                      if (showTitleText != null) {
                        missingId = uk.co.gemtv.appauctions.R.id.frameLayout4;
                        if (ViewBindings.findChildViewById(view, missingId) != null) {
                          missingId = uk.co.gemtv.appauctions.R.id.textView13;
                          if (ViewBindings.findChildViewById(view, missingId) != null) {
                            // Reached only when all twelve lookups succeed; the root is cast to
                            // ConstraintLayout, so the inflated layout's root must be one.
                            final var binding = new ChannelBinding((ConstraintLayout) view, offAirLayout, presenterCard,
                                presenterImage, productImage, nameText, offAirMessageText, onAirText, presenterText,
                                showTitleText);
                            return new ChannelViewHolder(this, binding);
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Any failed lookup falls through to here, and the message carries the resource name of the
    // first missing id, e.g. a layout without channel_tv_name reports that id.
    throw new NullPointerException(
        "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
  }

  @Override
  public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
    // Both casts throw ClassCastException if the holder comes from another adapter or the list
    // holds something other than a channel.
    final var h = (ChannelViewHolder) holder;
    final var item = (AmberLiveChannel) getCurrentList().get(position);
    final var layout = h.binding.rootView;
    final var message = h.binding.offAirMessageText;
    final var presenterCard = h.binding.presenterCard;
    final var showTitle = h.binding.showTitleText;
    final var presenterText = h.binding.presenterText;
    final var offAir = h.binding.offAirLayout;
    final var onAir = h.binding.onAirText;
    final var presenterImage = h.binding.presenterImage;
    final var productImage = h.binding.productImage;
    final var channelNameText = h.binding.nameText;
    final var tag = item;
    // A new listener is set on every bind, so a recycled cell reports the channel it now shows
    // rather than the one it showed before.
    layout.setOnClickListener(new CellClickListener(h.owner, 2, tag));
    message.setText(item.getOffAirMessage());
    // Live channels show the presenter card, show title, presenter text and on-air label and
    // remove the off-air block; otherwise the off-air block shows and the others become INVISIBLE,
    // keeping their space.
    presenterCard.setVisibility(item.isLive() ? View.VISIBLE : View.INVISIBLE);
    showTitle.setVisibility(item.isLive() ? View.VISIBLE : View.INVISIBLE);
    presenterText.setVisibility(item.isLive() ? View.VISIBLE : View.INVISIBLE);
    offAir.setVisibility(item.isLive() ? View.GONE : View.VISIBLE);
    onAir.setVisibility(item.isLive() ? View.VISIBLE : View.INVISIBLE);
    // Images are cleared first so a recycled cell does not keep the previous channel's picture
    // while a load is pending or when no URL is found.
    presenterImage.setImageDrawable(null);
    productImage.setImageDrawable(null);
    channelNameText.setText(item.getChannelName());
    showTitle.setText(item.getShowTitle());
    {
      // A null presenter name counts as empty.
      final var presenterName = Objects.requireNonNullElse(item.getPresenterName(), "");
      final boolean hasPresenterName = !presenterName.isEmpty();
      // Replaces the live-based visibility set above for the presenter text and card: both now
      // depend only on whether a name exists, and are GONE without one even on a live channel.
      presenterText.setVisibility(hasPresenterName ? View.VISIBLE : View.GONE);
      presenterCard.setVisibility(hasPresenterName ? View.VISIBLE : View.GONE);
      final var i = Objects.requireNonNullElse(item.getPresenterImageUrl(), "");
      if (!i.isEmpty()) {
        final RequestCreator request = Picasso.get().load(i);
        request.fit();
        request.centerInside();
        request.into(presenterImage, null);
      }
      // Set whatever the visibility; with no name the text is just "with ".
      presenterText.setText("with " + Objects.requireNonNullElse(item.getPresenterName(), ""));
    }
    {
      String img = Objects.requireNonNullElse(item.getCurProductCode(), "");
      // A live channel with a product code shows the product: the cdn_images_products string, then
      // "300/", the code and ".jpg", so code ABC1 gives <base>300/ABC1.jpg. Off-air channels, and
      // live ones without a code, fall back to the channel logo URL.
      if (item.isLive() && !img.isEmpty()) {
        img = h.binding.rootView.getContext().getString(R.string.cdn_images_products) +
            "300/" +
            Objects.requireNonNullElse(item.getCurProductCode(), "") +
            ".jpg";
      } else {
        img = Objects.requireNonNullElse(item.getChannelLogoUrl(), "");
      }
      // When the chosen URL is empty nothing is loaded and the view stays cleared; otherwise
      // ImageLoader loads it with the shared Picasso instance.
      if (!img.isEmpty()) {
        final SSLContext sslContext = ImageLoader.sslContext;
        final Picasso loader = Picasso.get();
        ImageLoader.loadImage(
            loader,
            img,
            productImage,
            false);
      }
    }
  }
}
