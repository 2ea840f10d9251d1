/*
 * Runnable that applies loaded data to one of two screens, chosen by kind. Kind 0 takes a
 * FragmentAuctionsLive as owner and product details as payload. It scrolls the list to the top,
 * launches the product details coroutine, fills the block adapter with the web text blocks and
 * rebuilds the image adapter's URL list. Any other kind takes a list of new items as owner and a
 * FragmentMoreDealsRequestDemo as payload. It allows adapter state restoration and restores a
 * saved scroll position.
 */
package app.auctions.ui;

import android.content.Context;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.RecyclerView;

import cx.amber.auctionslibdata.viewmodels.AuctionsDataViewModel;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import timber.log.Timber;
import cx.amber.auctionslibdata.network.models.AmberProductDetails;
import cx.amber.auctionslibdata.network.models.AmberProductDetailsImage;
import cx.amber.gemporia.appauctions.FragmentAuctionsLive;
import cx.amber.gemporia.appauctions.FragmentMoreDealsRequestDemo;
import cx.amber.gemporia.core.data.adapters.blockadapter.BlockAdapter;
import cx.amber.gemporia.core.data.adapters.blockadapter.JsonBlock;
import cx.amber.gemporia.core.data.adapters.blockadapter.models.Block;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import uk.co.gemtv.R;

public final class AuctionUpdateTask implements Runnable {
   public final int kind;
   public final Object owner;
   public final Object payload;

   public AuctionUpdateTask(Object owner, int kind, Object payload) {
      this.kind = kind;
      this.owner = owner;
      this.payload = payload;
   }

   public final void run() {
      switch(this.kind) {
      case 0: {
         FragmentAuctionsLive live = (FragmentAuctionsLive)this.owner;
         AmberProductDetails details = (AmberProductDetails)this.payload;
         try {
            // Any exception from scrolling is logged and swallowed, so the rest of the update
            // still runs.
            live.getViewBinding().recyclerView.scrollToPosition(0);
         } catch (Exception e) {
            Timber.d("FAL exception in post: " + e);
         }

         // The coroutine is tied to the view lifecycle scope, so it is cancelled when the
         // fragment's view is destroyed.
         BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(live.getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                 (scope, continuation) -> ProductDetailsCoroutineKt.productDetailsCoroutine(live, details, continuation));
         BlockAdapter adapter = live.adapterBlock;
         JsonBlock webTextJson = details.getWebTextJson();
         List<Block> blocks;
         // Falls back to the backup JSON when the primary JSON or its block list is null; the
         // backup is read without a null check, so it must be present.
         if (webTextJson == null || (blocks = webTextJson.getBlocks()) == null) {
            blocks = details.getBackupWebTextJson().getBlocks();
         }

         adapter.submitItems(blocks);
         Iterable<AmberProductDetailsImage> images = details.getImages();
         ArrayList<String> imageUrls = new ArrayList<>();
         // CDN image URLs; ".jpg" is appended when the filename has no extension
         for (AmberProductDetailsImage image : images) {
            Context context = live.requireContext();
            String filename = image.getFilename();
            // For filename "ring" this gives the cdn_images_products string followed by
            // "700/ring.jpg", while "ring.png" is kept as it is; any dot in the name, even in the
            // middle, counts as an extension.
            imageUrls.add(context.getString(R.string.cdn_images_products) + "700/" + filename
                    + (StringsKt.contains(filename, ".", false) ? "" : ".jpg"));
         }

         StudioMessageAdapter imageAdapter = live.getImageAdapter();
         // The list is replaced as a whole, so notifyDataSetChanged is needed for the view to
         // redraw.
         imageAdapter.items = imageUrls;
         imageAdapter.notifyDataSetChanged();
         return;
      }
      default: {
         Collection newItems = (List)this.owner;
         FragmentMoreDealsRequestDemo demo = (FragmentMoreDealsRequestDemo)this.payload;
         // An empty result leaves the restoration policy unchanged, so saved state is not restored
         // onto an empty list.
         if (!newItems.isEmpty()) {
            demo.getResultsAdapter().setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.ALLOW);
         }

         // restore the saved scroll position once, then reset it
         Integer savedScroll = (Integer)demo.getAuctionsViewModel().getSavedState().get("moreDealsScrollY");
         // A missing key reads as 0, and only positive values trigger a scroll; for example, 12
         // scrolls to item 12 and then 0 is stored.
         if ((savedScroll != null ? savedScroll.intValue() : 0) > 0) {
            RecyclerView recyclerView = demo.getViewBinding().recyclerView;
            Integer scrollY = (Integer)demo.getAuctionsViewModel().getSavedState().get("moreDealsScrollY");
            recyclerView.scrollToPosition(scrollY != null ? scrollY.intValue() : 0);
            AuctionsDataViewModel viewModel = demo.getAuctionsViewModel();
            Integer reset = 0;
            viewModel.getSavedState().set("moreDealsScrollY", reset);
         }
      }
      }
   }
}
