/*
 * Shows a button and an image for the active card held in the activity-scoped
 * MyCollectionViewModel. The button finishes the host activity, and the image is loaded from the
 * card's URL.
 */
package app.mycollection.ui2

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.mycollection.coroutines.MyCollectionViewModel
import cx.amber.gemporia.core.data.room.mycollection.MyCollectionAuthCard
import cx.amber.gemporia.core.extensions.viewLifecycleLazy
import app.binding.ButtonImageBinding
import com.squareup.picasso.Picasso
import uk.co.gemtv.mycollection2.R

class SeeMoreFragment : Fragment(R.layout.fragment_my_collection_see_more) {
    /**
     * The cast fails if the factory returns anything other than a ButtonImageBinding.
     */
    private val viewBinding by viewLifecycleLazy { ViewBindingFactory(4, this)() as ButtonImageBinding }
    private val viewModel by activityViewModels<MyCollectionViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewBinding.button.setOnClickListener {
            // the card screen has no navigation graph of its own: up leaves it for the screen beneath
            requireActivity().finish()
        }
        (viewModel.activeViewLiveData.value as MyCollectionAuthCard?)?.basicInfo?.imageUrl?.let {
            // Loads only when the current value is a card with basic info and an image URL. The
            // value is read once, so later changes are not shown, and a non-null value of another
            // type fails the cast. fit scales the image to the view's size, and null means no load
            // callback.
            Picasso.get()
                .load(it)
                .also { r -> r.fit() }
                .into(viewBinding.image, null)
        }
    }
}
