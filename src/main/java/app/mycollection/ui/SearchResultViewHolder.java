/*
 * Card holder for one collection search result in CollectionCardAdapter. A tap updates the
 * adapter's single selected position, redraws the previously selected row and the new one, then
 * opens the auth-card activity with a shared-element transition on the card image. The adapter's
 * callbacks object is cast to CollectionFragmentRef, whose tabIndex chooses the fragment that
 * hosts the list and the navigation action. item must be set before a tap, because onClick reads
 * it.
 */
package app.mycollection.ui;

import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.ActivityNavigator;
import androidx.navigation.ActivityNavigatorExtrasKt;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ContainerBinding;
import app.mycollection.coroutines.CardScanRepository;
import app.mycollection.ui2.CollectionFragmentRef;
import app.mycollection.ui2.MyCollectionSectionFragment;

import cx.amber.gemporia.core.data.room.mycollection.entities.MyCollectionItemSmallSearchable;
import cx.amber.mycollection2.FragmentMyCollection;

import timber.log.Timber;

import uk.co.gemtv.mycollection2.R;

public final class SearchResultViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public MyCollectionItemSmallSearchable item;
    public final CollectionCardAdapter adapter;
    public final ContainerBinding binding;

    public SearchResultViewHolder(CollectionCardAdapter adapter, ContainerBinding binding) {
        // The root CardView is the item view and this holder is its click listener.
        super((CardView) binding.root);
        this.adapter = adapter;
        this.binding = binding;
        ((CardView) this.binding.root).setOnClickListener(this);
        DateFormat.getDateFormat(((CardView) this.binding.root).getContext());
    }

    @Override
    public void onClick(View view) {
        CollectionCardAdapter cardAdapter = this.adapter;
        // Both the old and the new selected rows are redrawn so the highlight moves; with row 3
        // selected, a tap on row 5 calls notifyItemChanged(3) and then notifyItemChanged(5), and
        // tapping the same row redraws it twice.
        Integer oldId = cardAdapter.selectedId;
        cardAdapter.selectedId = getBindingAdapterPosition();
        if (oldId != null) {
            cardAdapter.notifyItemChanged(oldId.intValue());
        }

        // selectedId was just set from a boxed int, so this check always passes.
        Integer newId = cardAdapter.selectedId;
        if (newId != null) {
            cardAdapter.notifyItemChanged(newId.intValue());
            Timber.v("onItemClick: " + this.item.getMyJewelleryId());
            CollectionCardActions callbacks = cardAdapter.callbacks;
            // With no callbacks set, the selection changes but no navigation happens.
            if (callbacks != null) {
                getBindingAdapterPosition();
                MyCollectionItemSmallSearchable searchable = this.item;
                ImageView sharedImage = (ImageView) this.binding.header;
                // callbacks must be a CollectionFragmentRef, otherwise this cast throws
                // ClassCastException.
                CollectionFragmentRef ref = (CollectionFragmentRef) callbacks;
                androidx.fragment.app.Fragment fragmentManager = ref.fragmentManager;
                // Tab 0 navigates from FragmentMyCollection with the collection action; every
                // other tab navigates from MyCollectionSectionFragment with the search-results
                // action.
                switch (ref.tabIndex) {
                    case 0: {
                        // Passes the image's transition name and the tapped item as a Parcelable
                        // under these two keys.
                        Bundle bundle = new Bundle();
                        bundle.putString("cx.amber.gemporia.myjewellery.ActivityMyJewelleryAuthCard.ikTransitionName",
                                sharedImage.getTransitionName());
                        bundle.putParcelable("cx.amber.gemporia.myjewellery.ActivityMyJewelleryAuthCard.ikMyJewelleryItemSmallSearchable",
                                searchable);
                        FragmentMyCollection collection = (FragmentMyCollection) fragmentManager;
                        FragmentActivity activity = collection.requireActivity();
                        Pair[] elements = new Pair[1];
                        String transitionName = sharedImage.getTransitionName();
                        // Pairs the image view with its transition name so the scene transition
                        // animates that view into the new activity.
                        elements[0] = new Pair(sharedImage, transitionName);
                        // Wraps the transition options with flags 0 for the navigator.
                        ActivityNavigator.Extras navigatorExtras = ActivityNavigatorExtrasKt.ActivityNavigatorExtras(ActivityOptionsCompat.makeSceneTransitionAnimation(activity, elements), 0);
                        ((CardScanRepository) collection.viewModel.getValue()).loading.setValue(Boolean.FALSE);
                        // loading on the fragment's CardScanRepository is set to false just before
                        // navigating.
                        NavHostFragment.findNavController(collection)
                                .navigate(R.id.action_fragmentMyJewellery2Collection_to_activityMyJewelleryAuthCard,
                                        bundle, null, navigatorExtras);
                        break;
                    }
                    default: {
                        // Same bundle, transition and loading steps as tab 0; only the fragment
                        // type and navigation action differ.
                        Bundle bundle = new Bundle();
                        bundle.putString("cx.amber.gemporia.myjewellery.ActivityMyJewelleryAuthCard.ikTransitionName",
                                sharedImage.getTransitionName());
                        bundle.putParcelable("cx.amber.gemporia.myjewellery.ActivityMyJewelleryAuthCard.ikMyJewelleryItemSmallSearchable",
                                searchable);
                        MyCollectionSectionFragment section = (MyCollectionSectionFragment) fragmentManager;
                        FragmentActivity activity = section.requireActivity();
                        Pair[] elements = new Pair[1];
                        String jewellery = sharedImage.getTransitionName();
                        elements[0] = new Pair(sharedImage, jewellery);
                        ActivityNavigator.Extras navigatorExtras = ActivityNavigatorExtrasKt.ActivityNavigatorExtras(ActivityOptionsCompat.makeSceneTransitionAnimation(activity, elements), 0);
                        ((CardScanRepository) section.viewModel.getValue()).loading.setValue(Boolean.FALSE);
                        NavHostFragment.findNavController(section)
                                .navigate(R.id.action_fragmentMyCollectionSearchResults_to_activityMyJewelleryAuthCard,
                                        bundle, null, navigatorExtras);
                        break;
                    }
                }
            }
        }
    }
}
