/*
 * Routes clicks from several auction list cells through one listener class. The id given at
 * construction picks a branch of onClick, and target and data carry the two objects that branch
 * casts and works on. Branch 0 opens the tapped presenter's page in the in-app web view. Branch 1
 * loads details for a deal and moves to the product details screen, and branch 2 either picks a
 * live channel or shows its off-air message. Branch 3 and the default branch hand a tapped image
 * to an image binder, while branch 4 and the default branch move a highlighted row and repaint
 * only the old and new rows.
 */
package app.auctions.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.auction.ui.AuctionItemState;
import app.auction.ui.AuctionProductViewHolder;
import app.auction.ui.ChannelAdapter;
import app.auction.ui.ChannelListener;
import auctions.CellClickDelegate;
import com.google.android.material.snackbar.Snackbar;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import app.auction.ui.ChannelViewHolder;
import app.auction.ui.GalleryAdapter;
import app.auction.ui.GalleryViewHolder;
import app.auction.ui.ImageBinder;
import app.auction.ui.ImagePagerAdapter;
import app.auction.ui.ImageViewHolder;
import app.auction.ui.ProductListAdapter;
import cx.amber.auctionslibdata.network.models.AmberAuctionData;
import cx.amber.gemporia.activities.ActivityInternalWebView;
import cx.amber.gemporia.appauctions.FragmentAuctionsChannels;
import cx.amber.gemporia.appauctions.TvScheduleCellClickDelegate;
import cx.amber.gemporia.appauctions.TvScheduleViewHolder;
import cx.amber.gemporia.core.data.network.models.AmberLiveChannel;
import de.hdodenhof.circleimageview.CircleImageView;
import cx.amber.auctionslibdata.viewmodels.AuctionsViewModel;
import cx.amber.auctionslibdata.viewmodels.ProductDetailsViewModel;

import java.util.List;

import uk.co.gemtv.R;

public final class CellClickListener implements View.OnClickListener {

    /**
     * Selects the branch of onClick: 0 to 4 have their own cases, and every other value falls into
     * the gallery branch.
     */
    public final int lambdaId;
    /**
     * Held untyped because each branch casts target and data to its own pair of types, so pairing
     * an id with the wrong objects fails with a ClassCastException only when the cell is clicked.
     */
    public final Object target;
    public final Object data;

    /**
     * Takes the target first, the id second and the data third, which differs from the field
     * order, so callers must keep to this order.
     */
    public CellClickListener(Object obj, int i, Object obj2) {
        this.lambdaId = i;
        this.target = obj;
        this.data = obj2;
    }

    @Override
    public final void onClick(View view) {
        int lambdaId = this.lambdaId;
        Object data = this.data;
        Object target = this.target;
        switch (lambdaId) {
            case 0:
                {
                    TvScheduleViewHolder holder = (TvScheduleViewHolder) target;
                    CellClickDelegate cellClickDelegate = (CellClickDelegate) data;
                    String hostPath = null;
                    // The presenter image's tag carries the host and path of the presenter page; a
                    // missing or non-String tag leaves hostPath null, and then the click does
                    // nothing.
                    Object tag = holder.binding.tvscheduleentryCivPresenter.getTag();
                    if (tag instanceof String) {
                        hostPath = (String) tag;
                    }
                    if (hostPath != null && hostPath.length() > 0) {
                        // Prefixes the https scheme and appends showhf=false as the only query
                        // parameter, so a tag holding just host and path yields a complete
                        // address.
                        String targetUrl = "https://" + hostPath + "?showhf=false";
                        TvScheduleCellClickDelegate delegate = (TvScheduleCellClickDelegate) cellClickDelegate;
                        if (targetUrl.length() > 0 && !StringsKt.equals(targetUrl, "null", true)) {
                            FragmentActivity activity = delegate.fragment.getActivity();
                            // getActivity returns null once the fragment is detached, and in that
                            // case the click is dropped instead of starting an activity.
                            if (activity != null) {
                                Intent intent = new Intent(activity, ActivityInternalWebView.class);
                                // Passes the menu destination id, the built address and a fixed
                                // screen title as extras under the AppNavUtil keys.
                                intent.putExtra("cx.amber.gemporia.core.AppNavUtil.keyNavId",
                                        R.id.navmain_meetthepresneters);
                                intent.putExtra("cx.amber.gemporia.core.AppNavUtil.keyUrl",
                                        targetUrl);
                                intent.putExtra("cx.amber.gemporia.core.AppNavUtil.keyTitle", "Meet the Presenters");
                                activity.startActivity(intent);
                            }
                        }
                    }
                    return;
                }
            case 1:
                {
                    MoreDealsAdapter adapter = (MoreDealsAdapter) target;
                    AmberAuctionData auctionData = (AmberAuctionData) data;
                    // Reads the currently selected channel; when no channel is selected the whole
                    // branch is skipped, because the details request below needs that channel's
                    // website id.
                    AmberLiveChannel channel =
                            ((MoreDealsFragment) adapter.items).getAuctionsViewModel().getSelectedChannel().getValue();
                    if (channel != null) {
                        ProductDetailsViewModel detailsViewModel =
                                ((MoreDealsFragment) adapter.items).getProductDetailsViewModel();
                        Double price = auctionData.getPrice();
                        // A null or non-positive price switches the details screen to the text
                        // price: null or 0.0 gives true, and 12.5 gives false.
                        boolean usePriceString = (price != null ? price.doubleValue() : 0.0) <= 0.0;
                        String priceString = auctionData.getPriceString();
                        // Null price text is stored as an empty string, so this saved-state key
                        // never holds null.
                        String priceText = priceString == null ? "" : priceString;
                        detailsViewModel.getClass();
                        Boolean usePrice = usePriceString;
                        // Writes the price display choice and its text into the view model's
                        // SavedStateHandle under fixed keys.
                        SavedStateHandle handle = detailsViewModel.getSavedState();
                        handle.set("UsePriceString", usePrice);
                        handle.set("PriceString", priceText);
                        ProductDetailsViewModel detailsViewModel1 =
                                ((MoreDealsFragment) adapter.items).getProductDetailsViewModel();
                        int auctionId = auctionData.getAuctionId();
                        String prodCode = auctionData.getProdCode();
                        String prodCodeText = prodCode == null ? "" : prodCode;
                        // Requests details by auction id, by product code (empty when null) and by
                        // the selected channel's website id, then clears the requestable flag
                        // right after the request is issued.
                        detailsViewModel1.makeProductDetailsRequest(auctionId, prodCodeText, channel.getWebsiteId());
                        detailsViewModel1.setIsProductRequestable(false);
                        ProductDetailsViewModel detailsViewModel2 =
                                ((MoreDealsFragment) adapter.items).getProductDetailsViewModel();
                        Integer channelId = channel.getChannelId();
                        // Stores the selected channel's id in the same saved state as the price
                        // entries.
                        detailsViewModel2.getSavedState().set("SelectedChannelId", channelId);
                        // Intrinsics.areEqual treats two nulls as equal, so the selected code
                        // changes only when it really differs; a null product code is saved as an
                        // empty string.
                        if (!Intrinsics.areEqual(auctionData.getProdCode(), ((MoreDealsFragment) adapter.items).getSelectedProdCode())) {
                            MoreDealsFragment fragment = (MoreDealsFragment) adapter.items;
                            String prodCode1 = auctionData.getProdCode();
                            String selected = prodCode1 != null ? prodCode1 : "";
                            fragment.getClass();
                            fragment.setSelectedProdCode(selected);
                        }
                        ((MoreDealsFragment) adapter.items).getProductDetailsViewModel()
                                .setShowProductDetails(true);
                        // Navigation is skipped when the product details destination is already
                        // current, so a tap while details are showing only updates the view model
                        // state set above.
                        NavDestination destination = NavHostFragment.findNavController((MoreDealsFragment) adapter.items).getCurrentDestination();
                        if (!(destination != null
                                && destination.getId() == uk.co.gemtv.appauctions.R.id.fragmentAuctionsProductDetails2)) {
                            NavHostFragment.findNavController((MoreDealsFragment) adapter.items)
                                    .navigate(uk.co.gemtv.appauctions.R.id.action_men_auctions_more_to_fragmentAuctionsProductDetails2,
                                    null, null, null);
                        }
                    }
                    return;
                }
            case 2:
                {
                    ChannelAdapter channelAdapter = (ChannelAdapter) target;
                    AmberLiveChannel channel = (AmberLiveChannel) data;
                    int i1 = ChannelViewHolder.$stable;
                    // With no listener attached the tap does nothing; otherwise the listener is
                    // cast to FragmentAuctionsChannels.
                    ChannelListener callback = channelAdapter.listener;
                    if (callback != null) {
                        FragmentAuctionsChannels channels = (FragmentAuctionsChannels) callback;
                        // A live channel becomes the selected channel and the channel fragment
                        // pops itself off the back stack. An off-air channel stays on screen and
                        // only shows its message, and an empty message shows nothing.
                        if (channel.isLive()) {
                            channels.getAuctionsViewModel().setSelectedChannel(channel);
                            NavHostFragment.findNavController(channels).popBackStack();
                        } else if (channel.getOffAirMessage().length() > 0) {
                            Snackbar.make(channels.getViewBinding3().rootView, channel.getOffAirMessage(), Snackbar.LENGTH_SHORT).show();
                        }
                    }
                    return;
                }
            case 3:
                {
                    ImagePagerAdapter pagerAdapter = (ImagePagerAdapter) target;
                    ImageViewHolder holder = (ImageViewHolder) data;
                    int i1 = ImageViewHolder.$stable;
                    ImageBinder listener = pagerAdapter.listener;
                    if (listener != null) {
                        // Uses the holder's current adapter position rather than one captured at
                        // bind time, so the index into the current list stays right after items
                        // move.
                        int position = holder.getBindingAdapterPosition();
                        List currentList = pagerAdapter.getCurrentList();
                        ImageView image = holder.binding.imageviewpageradapterNivImage;
                        listener.bindImages(position, currentList, image);
                    }
                    return;
                }
            case 4:
                {
                    ProductListAdapter listAdapter = (ProductListAdapter) target;
                    RecyclerView.ViewHolder holder = (AuctionProductViewHolder) data;
                    int i1 = AuctionProductViewHolder.$stable;
                    int position = holder.getBindingAdapterPosition();
                    // Both the old and the new selection are repainted with the IsItemSelected
                    // payload, so only those two rows rebind. For example, moving from row 2 to
                    // row 5 notifies 2 and then 5, and tapping the already selected row notifies
                    // it twice.
                    int previous = listAdapter.getSelectedPosition();
                    listAdapter.setSelectedPosition(position);
                    AuctionItemState state = AuctionItemState.IsItemSelected;
                    listAdapter.notifyItemChanged(previous, state);
                    listAdapter.notifyItemChanged(position, state);
                    return;
                }
            default:
                {
                    GalleryAdapter galleryAdapter = (GalleryAdapter) target;
                    GalleryViewHolder holder = (GalleryViewHolder) data;
                    int i1 = GalleryViewHolder.$stable;
                    // Selection is tracked only when the adapter is selectable; when
                    // selectedPosition is null, only the newly tapped row is repainted.
                    if (galleryAdapter.selectable) {
                        Integer position = holder.getBindingAdapterPosition();
                        Number previous = galleryAdapter.selectedPosition;
                        galleryAdapter.selectedPosition = position;
                        if (previous != null) {
                            galleryAdapter.notifyItemChanged(previous.intValue(), "");
                        }
                        if (position != null) {
                            galleryAdapter.notifyItemChanged(position.intValue(), "");
                        }
                    }
                    // The image binder is called even when the adapter is not selectable, using
                    // the same adapter position as the selection above.
                    ImageBinder listener = galleryAdapter.listener;
                    if (listener != null) {
                        int position = holder.getBindingAdapterPosition();
                        List currentList = galleryAdapter.getCurrentList();
                        ImageView image = (ImageView) holder.binding.content;
                        listener.bindImages(position, currentList, image);
                    }
                    return;
                }
        }
    }
}
