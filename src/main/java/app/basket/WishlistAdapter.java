/*
 * Supplies wish-list cards to a RecyclerView, taking their contents from an AsyncListDiffer rather
 * than from a list it holds directly. New lists go through submitList, the differ computes the
 * changes and notifies this adapter, and item count and binding both read the differ's current
 * list. Each card is inflated from a layout whose required children are checked one by one. The
 * card is then wrapped in an ItemCardBinding held by a WishlistViewHolder.
 */
package app.basket;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.squareup.picasso.Picasso;

import cx.amber.checkout.data.models.AmberBasketItem;

import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLContext;

import app.cart.ImageLoader;
import app.ui.binding.ItemCardBinding;
import uk.co.gemtv.checkout.R;

public final class WishlistAdapter extends RecyclerView.Adapter
{
    /**
     * Mechanism for differentiating individual wish list items
     */
    public final AsyncListDiffer differ;

    public WishlistAdapter( ArrayList<AmberBasketItem> dataList )
    {
        // The item callback decides when two items are the same entry and when their contents
        // match, which controls which rows are animated or rebound.
        BasketItemDiffCallback callback = new BasketItemDiffCallback();
        differ = new AsyncListDiffer( this, callback );
        // The initial list is submitted as given, without a copy, and the null argument means no
        // completion callback.
        differ.submitList( dataList, null );
    }

    public final void submitList( List<AmberBasketItem> list )
    {
        // AsyncListDiffer ignores a submit of the same list instance it already holds, and its
        // current list is read-only. A fresh copy is therefore made each time, so callers can keep
        // editing their own list, as the swipe and undo code do.
        List<AmberBasketItem> clone = new ArrayList<>( list );
        differ.submitList( clone, null );
    }

    @Override // Returns differ.f.size()
    public final int getItemCount()
    {
        return differ.getCurrentList().size();
    }

    @Override // Returns a WishlistViewHolder
    public final RecyclerView.ViewHolder onCreateViewHolder( ViewGroup parent, int viewType )
    {
        // attachToRoot is false because RecyclerView attaches the item view itself; the parent is
        // passed only so layout parameters resolve.
        View view = LayoutInflater.from( parent.getContext() ).inflate( R.layout.cell_wishlistitem2, parent, false );
        // Every required child view is looked up in turn; the first one missing is reported
        int missingId = R.id.guideline33;
        // The guidelines, the divider and the price text must exist but are not kept; only the
        // root, two constraint layouts, three images and two texts go into the binding.
        if ( (Guideline) ViewBindings.findChildViewById( view, R.id.guideline33 ) != null )
        {
            // Each step sets missingId to the next view before looking it up. For example, if
            // guidelines 33 and 56 are found but guideline65 is not, the error below names
            // guideline65.
            missingId = R.id.guideline56;
            if ( (Guideline) ViewBindings.findChildViewById( view, R.id.guideline56 ) != null )
            {
                missingId = R.id.guideline65;
                if ( (Guideline) ViewBindings.findChildViewById( view, R.id.guideline65 ) != null )
                {
                    missingId = R.id.guideline66;
                    if ( (Guideline) ViewBindings.findChildViewById( view, R.id.guideline66 ) != null )
                    {
                        missingId = R.id.wlitem_cl_background;
                        ConstraintLayout backgroundLayout = (ConstraintLayout) ViewBindings.findChildViewById( view, R.id.wlitem_cl_background );
                        if ( backgroundLayout != null )
                        {
                            missingId = R.id.wlitem_cl_root;
                            ConstraintLayout rootConstraintLayout = (ConstraintLayout) ViewBindings.findChildViewById( view, R.id.wlitem_cl_root );
                            if ( rootConstraintLayout != null )
                            {
                                missingId = R.id.wlitem_fl_divider;
                                if ( (FrameLayout) ViewBindings.findChildViewById( view, R.id.wlitem_fl_divider ) != null )
                                {
                                    missingId = R.id.wlitem_iv_basket;
                                    ImageView basketIcon = (ImageView) ViewBindings.findChildViewById( view, R.id.wlitem_iv_basket );
                                    if ( basketIcon != null )
                                    {
                                        missingId = R.id.wlitem_iv_delete;
                                        ImageView deleteIcon = (ImageView) ViewBindings.findChildViewById( view, R.id.wlitem_iv_delete );
                                        if ( deleteIcon != null )
                                        {
                                            missingId = R.id.wlitem_iv_prodimage;
                                            ImageView productImage = (ImageView) ViewBindings.findChildViewById( view, R.id.wlitem_iv_prodimage );
                                            if ( productImage != null )
                                            {
                                                missingId = R.id.wlitem_tv_price;
                                                if ( (TextView) ViewBindings.findChildViewById( view, R.id.wlitem_tv_price ) != null )
                                                {
                                                    missingId = R.id.wlitem_tv_prodtitle;
                                                    TextView productTitle = (TextView) ViewBindings.findChildViewById( view, R.id.wlitem_tv_prodtitle );
                                                    if ( productTitle != null )
                                                    {
                                                        missingId = R.id.wlitem_tv_productcode;
                                                        TextView productCode = (TextView) ViewBindings.findChildViewById( view, R.id.wlitem_tv_productcode );
                                                        if ( productCode != null )
                                                        {
                                                            // The layout's root view must be a FrameLayout; any
                                                            // other root type fails this cast.
                                                            FrameLayout rootLayout = (FrameLayout) view;
                                                            ItemCardBinding binding = new ItemCardBinding( rootLayout, backgroundLayout, rootConstraintLayout, basketIcon,
                                                                                                           deleteIcon, productImage, productTitle, productCode );
                                                            return new WishlistViewHolder( binding );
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
        }
        // Reached only when a lookup returned null; getResourceName turns the id into its
        // package:type/name form for the message.
        String message = "Missing required view with ID: ".concat( view.getResources().getResourceName( missingId ) );
        throw new NullPointerException( message );
    }

    @Override // Binds the item at this position of the differ's current list to the viewholder
    public final void onBindViewHolder( RecyclerView.ViewHolder v, int position )
    {
        WishlistViewHolder viewHolder = (WishlistViewHolder) v;
        AmberBasketItem item = (AmberBasketItem) differ.getCurrentList().get( position );
        ItemCardBinding binding = viewHolder.binding;
        // The previous image is cleared first so a recycled holder does not keep the last item's
        // picture, which matters most when this item has no image URL.
        binding.favoriteIcon.setImageDrawable( null );

        String imageUrlString = item.getImageUrlString();
        // An empty URL skips loading and leaves the image view blank.
        if ( imageUrlString.length() > 0 )
        {
            SSLContext sslContext = ImageLoader.sslContext;
            Picasso loaderInstance = Picasso.get();
            ImageLoader.loadImage( loaderInstance, imageUrlString, binding.favoriteIcon, false );
        }

        // The subtitle view shows the product code and the title view shows the description.
        binding.subtitleText.setText( item.getProductCode() );
        binding.titleText.setText( item.getDescription() );
    }
}
