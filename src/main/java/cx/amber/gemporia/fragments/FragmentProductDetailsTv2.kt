/*
 * Shows an auction's product on a screen driven by D-pad keys. It fills a title, a price, a QR
 * code, a contents list and an image gallery from two LiveData streams in the activity-scoped
 * AuctionsViewModel. The first auction and the first product details delivered to each new view
 * are cached and fix what is shown. After that, only the price is refreshed, and only while the
 * auction id stays the same. Key listeners move the gallery one page at a time and scroll the
 * contents list in 40 px steps.
 */
package cx.amber.gemporia.fragments

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.coroutineScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import cx.amber.auctionslibdata.adapters.ProductDetailsDesignAdapter2
import cx.amber.auctionslibdata.network.models.AmberAuctionData
import cx.amber.auctionslibdata.network.models.AmberProductDetails
import cx.amber.auctionslibdata.viewmodels.AuctionsViewModel
import cx.amber.gemporia.R
import cx.amber.gemporia.core.data.ImageFetcher
import cx.amber.gemporia.core.data.network.NetworkConfig
import cx.amber.gemporia.core.data.network.api.UrlType
import cx.amber.gemporia.core.data.network.cdn.CDN
import cx.amber.gemporia.core.databinding.ImageviewPageradapterBinding
import cx.amber.gemporia.core.extensions.viewLifecycleLazy
import cx.amber.gemporia.databinding.FragmentProductDetails2Binding
import java.util.ArrayList
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

class FragmentProductDetailsTv2 : Fragment(R.layout.fragment_product_details2) {


    /**
     * Built from requireView(), so it may only be read while the fragment has a view, from
     * onViewCreated onwards.
     */
    internal val viewBinding by viewLifecycleLazy {
        FragmentProductDetails2Binding.bind(requireView())
    }

    /**
     * activityViewModels shares one model with the host activity, so the latest auction and
     * product values outlive this fragment's view.
     */
    private val viewModel: AuctionsViewModel by activityViewModels()
    /**
     * Created once per fragment instance and reattached to the RecyclerView each time a new view
     * is created.
     */
    internal val adapter = ProductDetailsDesignAdapter2()

    /**
     * Holds the auction that first reached the current view; while it is non-null, title and QR
     * code stay on that auction.
     */
    var currentAuctionDetails: AmberAuctionData? = null
   var currentProductDetails: AmberProductDetails? = null


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Clearing both caches for every new view lets LiveData's redelivery of the latest values
        // to the new observers repopulate the whole screen.
        currentAuctionDetails = null
        currentProductDetails = null

        viewBinding.proddfRvContents.layoutManager = LinearLayoutManager(requireContext())
        viewBinding.proddfRvContents.adapter = adapter

        // Keeps the page control in step with the pager, whether the page changed by swipe or by
        // the key listener below.
        viewBinding.proddfVpViewpager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                viewBinding.proddfPcPagecontrol.setCurrentPage(position)
            }
        })

        viewModel.currentAuctionData.observe(viewLifecycleOwner, Observer { details ->
            val price = details?.priceString ?: ""

            // A null delivery leaves the cache null, so the next emission is treated as the first
            // again.
            if (currentAuctionDetails == null) {
                currentAuctionDetails = details

                viewBinding.proddfTvProducttitle.setText(details?.getProdTitle() ?: "")

                val auctionid = details?.auctionId ?: 0

                // Only reload the QR code when the auction shown has changed
                if (auctionid > 0) {
                    // The tag holds the last auction id whose QR code was requested. If id 1234
                    // arrives again, the image is not reloaded.
                    if (viewBinding.proddfIvQrCode.tag != auctionid) {
                        viewBinding.proddfIvQrCode.tag = auctionid
                        val shortUrlBase = NetworkConfig.getUrl(UrlType.ShortUrlAuctions)
                        // The QR payload is the short-url base with the auction id appended as
                        // text.
                        val url = CDN.generateQrCodeUrl(
                            context = requireContext(),
                            message = shortUrlBase + auctionid,
                            matrixWidth = 10,
                            errorLvl='L')
                        Picasso.get()
                            .load(url)
                            .fit()
                            .into(viewBinding.proddfIvQrCode)
                    }
                }

                viewBinding.proddfTvProdprice.setText(price)
            }else{
                // A different auction id, or null details, is ignored here, so the screen keeps
                // the first auction until the view is recreated.
                if (currentAuctionDetails?.auctionId == details?.auctionId) {
                    viewBinding.proddfTvProdprice.setText(price)
                }
            }
        })


        viewModel.currentAuctionProductDetails.observe(viewLifecycleOwner, Observer { details ->

            if (currentProductDetails == null) {
                currentProductDetails = details

                if(details != null){
                    // This runs in the view lifecycle's scope, so the adapter update and the log
                    // after 5 seconds are cancelled if the view is destroyed first.
                    viewLifecycleOwner.lifecycle.coroutineScope.launch {
                        adapter.setProductDetails(requireContext(),details)

                        delay(5000)
                        Timber.e("adapter items suize = " + adapter.itemCount)
                    }

                }

                // With no details, the list is empty, which gives a pager with no pages and a page
                // control with a maximum of 0.
                val urls: List<String> = currentProductDetails?.getProductImageUrls(requireContext()) ?:
                ArrayList<String>()
                // A new gallery adapter is set only on the first product emission for this view.
                val pagerAdapter = GalleryImageViewAdapter(urls)
                viewBinding.proddfVpViewpager.adapter = pagerAdapter
                viewBinding.proddfPcPagecontrol.setMaxPages(urls.size)
             }
        })

        viewBinding.proddfVpViewpager.setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
                var handled = false
                // Only key presses are acted on; releases fall through unhandled.
                if (event.action == KeyEvent.ACTION_DOWN) {
                    when (keyCode) {
                        KeyEvent.KEYCODE_DPAD_RIGHT -> {
                            // With 3 images, currentItem 2 is not below 3 - 1, so false is
                            // returned and the right key can move focus elsewhere.
                            if (viewBinding.proddfVpViewpager.currentItem >= (viewBinding.proddfVpViewpager.adapter?.itemCount ?: 0) - 1) {
                                return handled
                            }
                            handled = true
                            viewBinding.proddfVpViewpager.currentItem = viewBinding.proddfVpViewpager.currentItem + 1
                            viewBinding.proddfVpViewpager.requestFocus()
                        }
                        KeyEvent.KEYCODE_DPAD_LEFT -> {
                            // On page 0, the left key is left unhandled for the same reason.
                            if (viewBinding.proddfVpViewpager.currentItem == 0) {
                                return handled
                            }
                            handled = true
                            viewBinding.proddfVpViewpager.currentItem = viewBinding.proddfVpViewpager.currentItem - 1
                            viewBinding.proddfVpViewpager.requestFocus()
                        }
                    }
                }
                return handled
            }
        })

        // The action is not checked, so a key's press and its release each scroll 40 px and are
        // consumed.
        viewBinding.proddfRvContents.setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
                var handled = true
                when (keyCode) {
                    KeyEvent.KEYCODE_DPAD_DOWN -> {
                        viewBinding.proddfRvContents.smoothScrollBy(0, 40)
                    }
                    KeyEvent.KEYCODE_DPAD_UP -> {
                        viewBinding.proddfRvContents.smoothScrollBy(0, -40)
                    } else -> {
                        // All other keys return false so the normal focus search still runs.
                        handled = false
                    }
                }
                return handled
            }
        })

        // Gives the contents list initial focus so up and down scroll it straight away.
        viewBinding.proddfRvContents.requestFocus()
    }

    // Create custom ViewHolder
    class GalleryImageViewHolder(val v: ImageviewPageradapterBinding) :
        RecyclerView.ViewHolder(v.root) {
        /**
         * Holders are reused, so the previous image is cleared and the progress view shown before
         * the new load starts.
         */
        fun bindView(imageUrl: String) {

            v.imageviewpageradapterNivImage.setImageDrawable(null)
            v.imageviewpageradapterPvActivity.visibility = View.VISIBLE

            ImageFetcher.loadImage(Picasso.get(), imageUrl, v.imageviewpageradapterNivImage,
                object : Callback {
                    override fun onSuccess() {
                        Timber.e("load image success")
                        // The progress view is hidden on both success and error, so it never stays
                        // visible once the load has finished.
                        v.imageviewpageradapterPvActivity.visibility = View.INVISIBLE
                    }

                    override fun onError(e: Exception) {
                        Timber.e("load image error: $e")
                        v.imageviewpageradapterPvActivity.visibility = View.INVISIBLE
                    }
                })
        }
    }

    // Create custom adapter
    class GalleryImageViewAdapter(private val imageUrls: List<String>) : RecyclerView.Adapter<GalleryImageViewHolder>() {
        // Create new views (invoked by the layout manager)
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): GalleryImageViewHolder {

            // attachToRoot is false because RecyclerView adds the item view to its parent itself.
            val inflater = LayoutInflater.from(parent.context)
            val v = ImageviewPageradapterBinding.inflate(
                inflater,
                parent,
                false
            )
            return GalleryImageViewHolder(v)
        }

        // Replace the contents of a view (invoked by the layout manager)
        override fun onBindViewHolder(viewHolder: GalleryImageViewHolder, i: Int) {
            // The position comes from the layout manager and lies within 0 until imageUrls.size.
            val url = imageUrls[i]
            // Get element from your dataset at this position and
            // replace the contents of the view with that element
            viewHolder.bindView(url)
        }

        // Return the size of your dataset (invoked by the layout manager)
        override fun getItemCount() = imageUrls.size
    }
}
