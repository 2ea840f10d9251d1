/*
 * Shows one product image at full size along with a gallery of its images. onViewCreated resolves
 * the image URLs, product code and start position from the fragment arguments, or from navArgs
 * when those are missing. It writes them into ZoomerViewModel's saved state and loads the start
 * image. It then observes the loading flag, those three saved-state entries and the channel
 * layout, each through its own ImageZoomerUpdater. loadFullImage resets the zoom, sets loading to
 * true and has Picasso fetch a larger rendition.
 */
package cx.amber.gemporia.appauctions

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs

import timber.log.Timber

import app.auctions.ui.BindingFactory
import binding2.ZoomerBinding
import cx.amber.gemporia.core.extensions.viewLifecycleLazy

import com.squareup.picasso.Picasso

import app.auctions.ui.FragmentImageZoomerArgs
import app.auctions.ui.HideProgressOnErrorListener
import app.auctions.ui.ImageZoomerUpdater
import app.auctions.ui.ZoomImageClickListener
import app.auctions.ui.SwitchingObserver

import app.auction.ui.GalleryAdapter

import appstate.ChannelListViewModel
import ue.ZoomerViewModel

import uk.co.gemtv.appauctions.R

class FragmentImageZoomer : Fragment(R.layout.fragment_image_zoomer) {
    val zoomerViewModel: ZoomerViewModel by activityViewModels()
    val viewBinding by viewLifecycleLazy { BindingFactory(9, this).invoke() as ZoomerBinding }
    val channelsViewModel: ChannelListViewModel by activityViewModels()
    private val navArgs by navArgs<FragmentImageZoomerArgs>()
    /**
     * Built once per fragment instance, not per view, and attached to each new recycler view in
     * onViewCreated.
     */
    val imageAdapter: GalleryAdapter = GalleryAdapter(true, ZoomImageClickListener(this))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewBinding.recyclerView.adapter = imageAdapter
        val kDefaultPosition = 0
        // Values in the arguments bundle win over navArgs; navArgs is used when arguments is
        // null or when the key is absent.
        val imageUrls: List<String> = arguments?.getStringArrayList(kImageUrls) ?: navArgs.imageUrls?.toList() ?: emptyList()
        val kEmptyProductCode = ""
        // getString without a default returns null for an absent key, so navArgs.productCode is
        // then used.
        val productCode: String = arguments?.getString(kProductCode) ?: navArgs.productCode ?: kEmptyProductCode
        // The argument value is used only when the key is present; for example, kClickPosition=3
        // gives 3, and a null bundle or a missing key falls back to navArgs.clickPosition.
        val startPosition: Int = arguments?.takeIf { it.containsKey(kClickPosition) }?.getInt(kClickPosition, kDefaultPosition) ?: navArgs.clickPosition
        // When startPosition is out of range, for example 0 with an empty URL list, the index
        // throws after the three saved-state writes. The state is still stored, no image load
        // starts, and the exception is only logged.
        try { val mazPosition: Int = startPosition
               zoomerViewModel.savedState.set("ZoomerImagePosition", mazPosition)
            zoomerViewModel.savedState.set("ZoomerProductCode", productCode)
            zoomerViewModel.savedState.set("ZoomerImageUrls", imageUrls)
            loadFullImage(imageUrls[startPosition])
        } catch (e: Exception) { Timber.d("navArgs exception: $e") }
        zoomerViewModel.loading.observe(viewLifecycleOwner, SwitchingObserver(30, ImageZoomerUpdater(this, 0)))
        // These keys must match the strings written inside the try block for the observers to see
        // the values set there.
        zoomerViewModel.savedState.getLiveData<ArrayList<String>>("ZoomerImageUrls").observe(viewLifecycleOwner, SwitchingObserver(31, ImageZoomerUpdater(this, 1)))
        zoomerViewModel.savedState.getLiveData<Int>("ZoomerImagePosition").observe(viewLifecycleOwner, SwitchingObserver(32, ImageZoomerUpdater(this, 2)))
        zoomerViewModel.savedState.getLiveData<String>("ZoomerProductCode").observe(viewLifecycleOwner, SwitchingObserver(33, ImageZoomerUpdater(this, 3)))
        channelsViewModel.layout.observe(viewLifecycleOwner, SwitchingObserver(34, ImageZoomerUpdater(this, 4)))
    }

    /**
     * Every "/digits/" path segment is rewritten, not just the first. For example,
     * ".../img/300/a.jpg" becomes ".../img/1200/a.jpg", and a URL with no such segment is loaded
     * unchanged.
     */
    fun loadFullImage(imageUrl: String) {
        // The scale is reset to 1 so a zoom applied to the previous image does not carry over to
        // the new one.
        viewBinding.imageView.scaleX = 1.0F
        viewBinding.imageView.scaleY = 1.0F
        // Loading is set to true before the Picasso request starts, and the request's callback is
        // HideProgressOnErrorListener.
        zoomerViewModel.loading.value = true
        // Request the large rendition of the image
        Picasso.get().load(imageUrl.replace("/[0-9]+/".toRegex(), "/1200/"))
            .into(viewBinding.imageView, HideProgressOnErrorListener(0, this))
    }

    companion object {
        /**
         * These are the argument keys read in onViewCreated ahead of navArgs; a caller that fills
         * a plain bundle uses these names.
         */
        const val kImageUrls = "cx.amber.gemporia.appauctions.FragmentImageZoomer.kImageUrls"
        const val kProductCode = "cx.amber.gemporia.appauctions.FragmentImageZoomer.kProductCode"
        const val kClickPosition = "cx.amber.gemporia.appauctions.FragmentImageZoomer.kClickPosition"
    }

}
