/*
 * RecyclerView adapter that shows collection items as small cards with an image and a title. Items
 * live in an AsyncListDiffer, which compares new lists on a background thread before replacing the
 * current one; the item count and every bind read that current list. Binding stores the item on
 * the holder, gives the image a per-item transition name, fades items the customer does not own
 * and loads the image only when its URL changed. Holders are built by inflating a card layout and
 * checking that both child views exist.
 */
package app.mycollection.ui;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.RecyclerView;

import app.cart.ImageLoader;
import app.binding.ContainerBinding;
import app.mycollection.ui2.CollectionFragmentRef;
import app.mycollection.ui2.SearchResultDiffCallback;
import timber.log.Timber;
import androidx.core.view.ViewCompat;
import androidx.viewbinding.ViewBindings;

import cx.amber.gemporia.core.data.room.mycollection.entities.MyCollectionItemSmallSearchable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import uk.co.gemtv.mycollection2.R;

public final class CollectionCardAdapter extends RecyclerView.Adapter {
    public final CollectionCardActions callbacks;
    public Integer selectedId;
    /**
     * Created at field initialisation with this adapter as the update target, so diff results are
     * dispatched to this adapter's notify methods.
     */
    public final AsyncListDiffer differ = new AsyncListDiffer(
            this, new SearchResultDiffCallback(3));

    public CollectionCardAdapter(CollectionFragmentRef ref) {
        this.callbacks = ref;
    }

    @Override
    public int getItemCount() {
        return differ.getCurrentList().size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        SearchResultViewHolder viewHolder = (SearchResultViewHolder) holder;
        
        Object obj = differ.getCurrentList().get(pos);
        MyCollectionItemSmallSearchable item = (MyCollectionItemSmallSearchable) obj;
        viewHolder.item = item;
        
        Timber.d("");
        
        ContainerBinding binding = viewHolder.binding;
        ImageView imageView = (ImageView) binding.header;
        // The name is unique per item id, for example id 42 gives "transition_42", so a
        // shared-element transition can find the same image view.
        String transitionName = "transition_" + item.getMyJewelleryId();
        ViewCompat.setTransitionName(imageView, transitionName);
        
        float alpha;
        // Items not owned by the customer are drawn at 40 percent opacity; owned ones are fully
        // opaque. The same rule is applied to the title below.
        alpha = item.isOwnedByCustomer() ? 1.0f : 0.4f;
        imageView.setAlpha(alpha);
        
        TextView textView = (TextView) binding.footer;
        alpha = item.isOwnedByCustomer() ? 1.0f : 0.4f;
        textView.setAlpha(alpha);
        
        // Only reload the image when the URL differs from the one already shown.
        if (!Intrinsics.areEqual(item.getImageUrl(), imageView.getTag())) {
            // The tag is set before the request starts, so a rebind with the same URL while
            // loading does not start a second load.
            imageView.setTag(item.getImageUrl());
            RequestCreator request = Picasso.get().load(item.getImageUrl());
            // fit() resizes the image to the ImageView's measured bounds, and centerInside()
            // scales it so the whole image fits without cropping.
            request.fit();
            request.centerInside();
            request.into(imageView, null);
        }
        
        textView.setText(item.getTitle());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext().getApplicationContext();
        ImageLoader.createLoader(context);
        
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cell_auth_card_small, parent, false);
        
        // id tracks which lookup is in progress, so the exception names the view that was missing:
        // a missing title reports sqcard_tv_title.
        int id = R.id.sqcard_iv_image;
        ImageView image = (ImageView) ViewBindings.findChildViewById(view, R.id.sqcard_iv_image);
        if (image != null) {
            id = R.id.sqcard_tv_title;
            TextView title = (TextView) ViewBindings.findChildViewById(view, R.id.sqcard_tv_title);
            if (title != null) {
                ContainerBinding binding = new ContainerBinding(
                        (CardView) view, image, title, 1);
                return new SearchResultViewHolder(this, binding);
            }
        }
        String message = "Missing required view with ID: ";
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException(message + resourceName);
    }
}
