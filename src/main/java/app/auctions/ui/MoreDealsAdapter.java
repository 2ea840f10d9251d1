/*
 * Drives two unrelated RecyclerView lists, chosen by which constructor ran: a more-deals list of
 * product cards fed by an AsyncListDiffer, or a single cell that hosts a nested image gallery.
 * mode decides the behaviour of every override. items and differ change type with mode, so reading
 * them under the other mode would fail the casts. In list mode, binding takes each
 * AmberAuctionData from the differ, styles the card for its sold-out state, builds an image URL
 * and loads it at most once per card. A lighter payload path refreshes only the countdown text.
 */
package app.auctions.ui;

import androidx.viewbinding.ViewBindings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.AsyncListDiffer;

import app.auction.ui.ImageBinder;
import app.auction.ui.NestedListViewHolder;
import app.cart.ImageLoader;
import app.diff.ItemDiffCallback;
import app.platform.NestedListBinding;
import kotlin.text.StringsKt;

import binding.ProductCardBinding;

import kotlin.jvm.internal.Intrinsics;

import cx.amber.auctionslibdata.network.models.AmberAuctionData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.SSLContext;

import uk.co.gemtv.R;


public final class MoreDealsAdapter extends RecyclerView.Adapter {
    // 0: more-deals list, 1: single gallery cell
    public final int mode;

    public Object items; // fragment in mode 0, list in mode 1
    /**
     * An AsyncListDiffer in list mode; the ImageBinder passed in gallery mode.
     */
    public final Object differ;

    /**
     * List-mode constructor. items holds the fragment, whose context and pendingSection the bind
     * step reads.
     */
    public MoreDealsAdapter(MoreDealsFragment moreDealsFragment) {
        super();
        this.mode = 0;
        this.items = moreDealsFragment;
        // PREVENT_WHEN_EMPTY delays restoring saved scroll state until the differ has delivered
        // items, so the restore is not applied to an empty list and lost.
        this.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY);
        this.differ = new AsyncListDiffer(this, new ItemDiffCallback(4));
    }

    /**
     * Gallery-mode constructor. items is not set and starts as null, which binding treats as an
     * empty list.
     */
    public MoreDealsAdapter(ImageBinder imageBinder) {
        super();
        this.mode = 1;
        this.differ = imageBinder;
    }

    @Override
    public int getItemCount() {
        // List mode counts the differ's current list, so the count changes only after a submitted
        // list has been diffed. Gallery mode always reports one cell, even for an empty list; that
        // cell then hides its gallery.
        switch (this.mode) {
            case 0:
                return ((AsyncListDiffer) this.differ).getCurrentList().size();
            default:
                return 1;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (this.mode) {
            case 0:
                MoreDealViewHolder moreDealViewHolder = (MoreDealViewHolder) holder;
                Object obj = ((AsyncListDiffer) this.differ).getCurrentList().get(position);
                AmberAuctionData auctionData = (AmberAuctionData) obj;
                MoreDealsAdapter adapter = moreDealViewHolder.adapter;
                // A card shows as selected when its product code equals the fragment's
                // pendingSection. areEqual compares safely when either side is null.
                boolean selected = Intrinsics.areEqual(auctionData.getProdCode(), ((MoreDealsFragment) adapter.items).pendingSection);
                ProductCardBinding productCardBinding = moreDealViewHolder.binding;
                productCardBinding.rootView.setSelected(selected);
                TextView textView = (TextView) productCardBinding.loadingBar;
                // visibility starts as GONE (8) and becomes VISIBLE (0) only for sold-out items.
                // priceText and the loadingBar text therefore always show opposite states: a
                // sold-out card hides the time left and shows priceText.
                int visibility = 8;
                textView.setVisibility(auctionData.isSoldOut() ? 8 : 0);
                if (auctionData.isSoldOut()) {
                    visibility = 0;
                }
                productCardBinding.priceText.setVisibility(visibility);
                // Sold-out cards fade the divider, title and subtitle to 15% opacity, and live
                // cards set them back to full. The reset is needed because holders are reused
                // across items.
                float alpha = auctionData.isSoldOut() ? 0.15f : 1.0f;
                productCardBinding.divider.setAlpha(alpha);
                productCardBinding.titleText.setAlpha(alpha);
                productCardBinding.subtitleText.setAlpha(alpha);
                String leadImageFileUrl = auctionData.getLeadImageFileUrl();
                String subSequence = "";
                if (leadImageFileUrl == null) {
                    leadImageFileUrl = "";
                }
                if (!StringsKt.startsWith(leadImageFileUrl, "http", false)) {
                    View view = moreDealViewHolder.binding.rootView;
                    Context context = view.getContext();
                    String leadImageFileUrl2 = auctionData.getLeadImageFileUrl();
                    String str = leadImageFileUrl2 == null ? "" : leadImageFileUrl2;
                    String string = context.getString(R.string.cdn_images_products);
                    if (!StringsKt.contains(str, ".", false)) {
                        subSequence = ".jpg";
                    }
                    subSequence = string + "700/" + str + subSequence;
                } else {
                    String leadImageFileUrl3 = auctionData.getLeadImageFileUrl();
                    if (leadImageFileUrl3 != null) {
                        subSequence = leadImageFileUrl3;
                    }
                }
                // If the fragment has no context, for example while detached, image loading and
                // the tag update are skipped, but the texts below are still set.
                Context context2 = ((MoreDealsFragment) adapter.items).getContext();
                if (context2 != null) {
                    View divider = productCardBinding.divider;
                    View view2 = moreDealViewHolder.binding.rootView;
                    // The divider's tag records the URL last requested for this card. Rebinding
                    // the same item therefore neither resets the placeholder nor reloads the
                    // image.
                    if (!Intrinsics.areEqual(divider.getTag(), subSequence)) {
                        ImageView imageView = (ImageView) view2.findViewById(uk.co.gemtv.appauctions.R.id.moredealitem_iv_prodimg);
                        if (imageView != null) {
                            // The placeholder goes in first so that a recycled card does not show
                            // the previous product's image while the new one loads.
                            imageView.setImageResource(R.drawable.placeholder);
                            SSLContext sslContext = ImageLoader.sslContext;
                            Context appContext = context2.getApplicationContext();
                            ImageLoader.loadImage(ImageLoader.createLoader(appContext), subSequence, imageView, false);
                        }
                        divider.setTag(subSequence);
                    }
                }
                productCardBinding.titleText.setText(auctionData.getPriceString());
                productCardBinding.subtitleText.setText(auctionData.getProductWithSlotTitle());
                textView.setText(auctionData.getTimeLeft());
                ((TextView) productCardBinding.loadingBar).setText(auctionData.getTimeLeft());
                // A new listener is created on each bind so that it captures this item rather than
                // whatever the holder showed before.
                productCardBinding.rootView.setOnClickListener(new CellClickListener(adapter, 1, auctionData));
                return;
            default:
                // Gallery mode ignores position, because there is only one cell. It hides the
                // gallery container when the list is empty and hands the list to the nested
                // adapter.
                List list = (List) this.items;
                if (list == null) {
                    list = new ArrayList();
                }
                NestedListViewHolder nestedListViewHolder = (NestedListViewHolder) holder;
                ((LinearLayout) nestedListViewHolder.binding.gallery).setVisibility(!list.isEmpty() ? 0 : 8);
                nestedListViewHolder.adapter.submitList(list);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // viewType is ignored; mode alone picks the layout and holder.
        switch (this.mode) {
            case 0:
                Context context = viewGroup.getContext();
                LayoutInflater from = LayoutInflater.from(context);
                View viewInflate = from.inflate(uk.co.gemtv.appauctions.R.layout.cell_moredealitem_tablet, viewGroup, false);
                // missingId always holds the id about to be looked up. When a lookup returns null,
                // the exception at the end names that first absent view.
                int missingId = uk.co.gemtv.appauctions.R.id.guideline14;
                // The guideline and frame layout are checked only for presence and are not passed
                // into the binding.
                if (((Guideline) ViewBindings.findChildViewById(viewInflate, uk.co.gemtv.appauctions.R.id.guideline14)) != null) {
                    missingId = uk.co.gemtv.appauctions.R.id.moredealitem_fl_prodimg;
                    if (((FrameLayout) ViewBindings.findChildViewById(viewInflate, uk.co.gemtv.appauctions.R.id.moredealitem_fl_prodimg)) != null) {
                        missingId = uk.co.gemtv.appauctions.R.id.moredealitem_iv_prodimg;
                        View productImage = ViewBindings.findChildViewById(viewInflate, uk.co.gemtv.appauctions.R.id.moredealitem_iv_prodimg);
                        if (productImage != null) {
                            missingId = uk.co.gemtv.appauctions.R.id.moredealitem_tv_price;
                            TextView textView = (TextView) ViewBindings.findChildViewById(viewInflate, uk.co.gemtv.appauctions.R.id.moredealitem_tv_price);
                            if (textView != null) {
                                missingId = uk.co.gemtv.appauctions.R.id.moredealitem_tv_prodtitle;
                                TextView textView2 = (TextView) ViewBindings.findChildViewById(viewInflate, uk.co.gemtv.appauctions.R.id.moredealitem_tv_prodtitle);
                                if (textView2 != null) {
                                    missingId = uk.co.gemtv.appauctions.R.id.moredealitem_tv_soldout;
                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(viewInflate, uk.co.gemtv.appauctions.R.id.moredealitem_tv_soldout);
                                    if (textView3 != null) {
                                        missingId = uk.co.gemtv.appauctions.R.id.moredealitem_tv_timeleft;
                                        TextView textView4 = (TextView) ViewBindings.findChildViewById(viewInflate, uk.co.gemtv.appauctions.R.id.moredealitem_tv_timeleft);
                                        if (textView4 != null) {
                                            return new MoreDealViewHolder(this, new ProductCardBinding((ConstraintLayout) viewInflate, productImage, textView, textView2, textView3, textView4, 0));
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(missingId)));
            default:
                LayoutInflater from2 = LayoutInflater.from(viewGroup.getContext());
                View viewInflate2 = from2.inflate(R.layout.cell_product_details_columned_gallery, viewGroup, false);
                // The gallery cell uses the same first-missing-id scheme, and all three views are
                // handed to NestedListBinding.
                int missingId2 = R.id.deets_header_rv_gallery;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(viewInflate2, R.id.deets_header_rv_gallery);
                if (recyclerView != null) {
                    missingId2 = R.id.deets_ll_gallery;
                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(viewInflate2, R.id.deets_ll_gallery);
                    if (linearLayout != null) {
                        missingId2 = R.id.guideline38;
                        Guideline guideline = (Guideline) ViewBindings.findChildViewById(viewInflate2, R.id.guideline38);
                        if (guideline != null) {
                            return new NestedListViewHolder(this, new NestedListBinding((ConstraintLayout) viewInflate2, recyclerView, linearLayout, guideline, 15));
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(viewInflate2.getResources().getResourceName(missingId2)));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List list) {
        switch (this.mode) {
            case 0:
                // A non-empty payload list means a partial update. Each EndTimer entry rewrites
                // only the time-left text from the current item, other payloads are ignored, and
                // no full rebind happens.
                if (!list.isEmpty()) {
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        if (it.next() == MoreDealsPayload.EndTimer) {
                            Object obj = ((AsyncListDiffer) this.differ).getCurrentList().get(position);
                            ((TextView) ((MoreDealViewHolder) holder).binding.loadingBar).setText(((AmberAuctionData) obj).getTimeLeft());
                        }
                    }
                    return;
                }
                // With no payloads, the base implementation falls through to the two-argument
                // onBindViewHolder for a full bind.
                super.onBindViewHolder(holder, position, list);
                return;
            default:
                // The gallery cell has no partial-update path and is always fully rebound.
                super.onBindViewHolder(holder, position, list);
        }
    }
}
