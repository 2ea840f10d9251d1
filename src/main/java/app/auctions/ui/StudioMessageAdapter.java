/*
 * Serves two RecyclerView lists, chosen by constructor, with type recording which one. Type 0 is
 * the message studio log: items is an AsyncListDiffer over AmberStudioMessage values, diffed by
 * ItemDiffCallback(1), and each row is a MessageViewHolder styled as a sent or received bubble.
 * Type 1 is a product image gallery shown as a single row: items is a list of image URL strings,
 * and the ImageBinder is kept in delegate. The gallery row's PagerViewHolder feeds that list to
 * its inner ImagePagerAdapter and its page control. payload holds the studio fragment, which only
 * type 0 reads.
 */
package app.auctions.ui;

import androidx.viewbinding.ViewBindings;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import binding.CellMessageLogBinding;
import binding.PlaceholderBinding;
import androidx.constraintlayout.widget.ConstraintSet;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import cx.amber.auctionslibdata.network.models.AmberStudioMessage;
import cx.amber.gemporia.appauctions.FragmentAuctionsMessageStudio;
import cx.amber.gemporia.core.ui.views.PageControl;
import app.diff.ItemDiffCallback;
import app.auction.ui.ImageBinder;
import app.auction.ui.ImagePagerAdapter;
import app.auction.ui.PagerViewHolder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import uk.co.gemtv.appauctions.R;

public final class StudioMessageAdapter extends RecyclerView.Adapter {

    public final int type;
    public final Object payload;
    public final Object delegate;
    /**
     * Not final: it starts as the differ in type 0 and as an empty list in type 1. In type 1,
     * whatever list it holds at bind time decides the pages and images shown.
     */
    public Object items;

    public StudioMessageAdapter(FragmentAuctionsMessageStudio studio) {
        this.type = 0;
        this.payload = studio;
        ItemDiffCallback itemDiffCallback = new ItemDiffCallback(1);
        this.delegate = itemDiffCallback;
        this.items = new AsyncListDiffer(this, itemDiffCallback);
    }

    public StudioMessageAdapter(ImageBinder imageBinder) {
        this.type = 1;
        this.delegate = imageBinder;
        this.items = CollectionsKt.emptyList();
        this.payload = "";
    }

    /**
     * Type 0 counts the differ's current list, which changes only after a submitted list has been
     * diffed and applied. Type 1 is always one row, even when there are no images.
     */
    @Override
    public int getItemCount() {
        switch (type) {
            case 0:
                return ((AsyncListDiffer)this.items).getCurrentList().size();
            default:
                return 1;
        }
    }

    /**
     * Both branches assume the holder was created by this adapter's onCreateViewHolder; the cast
     * to MessageViewHolder or PagerViewHolder fails otherwise.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (type) {
            case 0:
                MessageViewHolder messageHolder = (MessageViewHolder) holder;

                Object elem = ((AsyncListDiffer) this.items).getCurrentList().get(position);

                AmberStudioMessage message = (AmberStudioMessage) elem;

                // Cloning the row's current constraints keeps the rest of its layout. Rows are
                // recycled, so both sides of the bubble are reconnected on every bind, for sent
                // and received messages alike.
                ConstraintSet constraintSet = new ConstraintSet();
                CellMessageLogBinding bindings = messageHolder.binding;
                constraintSet.clone(bindings.msglogClRoot);

                if (message.isSentByUser()) {
                    // ConstraintSet side 6 is START and 7 is END. A sent message spans from the
                    // start guideline to the root's end; a received one spans from the root's
                    // start to the end guideline.
                    constraintSet.connect(R.id.msglog_cl_bubble, 6, R.id.msglog_guide_start, 6);
                    constraintSet.connect(R.id.msglog_cl_bubble, 7, R.id.msglog_cl_root, 7);
                } else {
                    constraintSet.connect(R.id.msglog_cl_bubble, 6, R.id.msglog_cl_root, 6);
                    constraintSet.connect(R.id.msglog_cl_bubble, 7, R.id.msglog_guide_end, 7);
                }
                constraintSet.applyTo(bindings.msglogClRoot);

                // Gravity, text alignment and background are each set in both cases, so a recycled
                // row never keeps the previous message's style.
                int gravity = message.isSentByUser() ? Gravity.START : Gravity.END;
                bindings.msglogTvMsg.setGravity(gravity);

                int textAlignment = message.isSentByUser() ? View.TEXT_ALIGNMENT_TEXT_START : View.TEXT_ALIGNMENT_TEXT_END;
                bindings.msglogTvMsg.setTextAlignment(textAlignment);

                int bubbleBackground = message.isSentByUser() ? R.drawable.bg_message_sent : R.drawable.bg_msg_received;
                bindings.msglogFlBg.setBackgroundResource(bubbleBackground);

                bindings.msglogTvMsg.setText(message.getMessage());

                // The comma only separates a non-empty name from a non-empty location
                String from = StringsKt.trim((CharSequence) message.getName()).toString()
                        + ((!(message.getName().length() == 0) && !(message.getLocation().length() == 0)) ? "," : "") + " "
                        + message.getLocation();
                // For example, name "N " and location "L" give "N, L". An empty location gives "N
                // ", and an empty name gives " L".
                bindings.msglogTvFrom.setText(from);

                // requireContext throws IllegalStateException if the studio fragment is not
                // attached when the row binds.
                String displayTimestamp = message.getDisplayTimestamp(messageHolder.studio.requireContext());
                bindings.msglogTvTimestamp.setText(displayTimestamp);
                break;
            default:
                PagerViewHolder pagerViewHolder = (PagerViewHolder) holder;

                // The inner adapter is refreshed at position 0. The page control then gets one
                // page per URL, and the inner adapter gets a new ArrayList copy of the URLs; any
                // element that is not a String throws ClassCastException during the copy.
                ImagePagerAdapter adapter = pagerViewHolder.imageAdapter;
                adapter.notifyItemChanged(0);

                PageControl pc = ((PageControl) pagerViewHolder.binding.content);
                // adapterRef is the adapter that created the holder, so the URLs are read from its
                // items at bind time.
                StudioMessageAdapter owner = pagerViewHolder.adapterRef;
                pc.setMaxPages(((List) owner.items).size());

                List productImageUrls = (List) owner.items;
                ArrayList<String> imageUrls = new ArrayList<>(productImageUrls.size());
                Iterator it = productImageUrls.iterator();
                while (it.hasNext()) {
                    String url = (String) it.next();
                    imageUrls.add(url);
                }
                adapter.submitList(imageUrls);
                break;
        }
    }

    /**
     * Builds the row's binding by hand: type 0 inflates cell_message_log and type 1 inflates the
     * gallery entry. Either one throws NullPointerException naming the first required child view
     * that is missing.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (type) {
            case 0: {

                FragmentAuctionsMessageStudio studio = (FragmentAuctionsMessageStudio) this.payload;

                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_message_log, parent, false);
                int id;

                // Children are checked in this order: bubble, background, end guideline, start
                // guideline, from, message, timestamp. The nested else branches record the ID of
                // the first one not found, for the exception message. The inflated root must
                // itself be a ConstraintLayout, or the cast throws.
                ConstraintLayout msglog_cl_bubble = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.msglog_cl_bubble);
                if (msglog_cl_bubble != null) {
                    ConstraintLayout constraintLayout = (ConstraintLayout) view;
                    FrameLayout msglog_fl_bg = (FrameLayout) ViewBindings.findChildViewById(view, R.id.msglog_fl_bg);
                    if (msglog_fl_bg != null) {
                        Guideline msglog_guide_end = (Guideline) ViewBindings.findChildViewById(view, R.id.msglog_guide_end);
                        if (msglog_guide_end != null) {
                            Guideline msglog_guide_start = (Guideline) ViewBindings.findChildViewById(view, R.id.msglog_guide_start);
                            if (msglog_guide_start != null) {
                                TextView msglog_tv_from = (TextView) ViewBindings.findChildViewById(view, R.id.msglog_tv_from);
                                if (msglog_tv_from != null) {
                                    TextView msglog_tv_msg = (TextView) ViewBindings.findChildViewById(view, R.id.msglog_tv_msg);
                                    if (msglog_tv_msg != null) {
                                        TextView msglog_tv_timestamp = (TextView) ViewBindings.findChildViewById(view, R.id.msglog_tv_timestamp);
                                        if (msglog_tv_timestamp != null) {
                                            // The bubble and the guidelines are not stored in the
                                            // binding, but onBindViewHolder connects constraints
                                            // to them by ID, so the layout must still contain
                                            // them. The root ConstraintLayout is passed in twice.
                                            CellMessageLogBinding binding = new CellMessageLogBinding(
                                                constraintLayout,
                                                constraintLayout,
                                                msglog_fl_bg,
                                                msglog_tv_from,
                                                msglog_tv_msg,
                                                msglog_tv_timestamp
                                            );
                                            return new MessageViewHolder(studio, binding);
                                        }
                                        id = R.id.msglog_tv_timestamp;
                                    } else {
                                        id = R.id.msglog_tv_msg;
                                    }
                                } else {
                                    id = R.id.msglog_tv_from;
                                }
                            } else {
                                id = R.id.msglog_guide_start;
                            }
                        } else {
                            id = R.id.msglog_guide_end;
                        }
                    } else {
                        id = R.id.msglog_fl_bg;
                    }
                } else {
                    id = R.id.msglog_cl_bubble;
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
            }
            default: {
                View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_product_details_gallery_entry, parent, false);

                PageControl proddeets_pc_pagecontrol = (PageControl) ViewBindings.findChildViewById(layout, R.id.proddeets_pc_pagecontrol);
                if (proddeets_pc_pagecontrol == null) {
                    throw new NullPointerException("Missing required view with ID: ".concat(layout.getResources().getResourceName(R.id.proddeets_pc_pagecontrol)));
                }

                ViewPager2 proddeets_vp_viewpager = (ViewPager2) ViewBindings.findChildViewById(layout, R.id.proddeets_vp_viewpager);
                if (proddeets_vp_viewpager == null) {
                    throw new NullPointerException("Missing required view with ID: ".concat(layout.getResources().getResourceName(R.id.proddeets_vp_viewpager)));
                }

                // The gallery root must also be a ConstraintLayout. The holder receives this
                // adapter so it can read items when it is bound.
                PlaceholderBinding binding = new PlaceholderBinding((ConstraintLayout) layout,
                        proddeets_pc_pagecontrol, proddeets_vp_viewpager, 1);

                return new PagerViewHolder(this, binding);
            }
        }
    }
}
