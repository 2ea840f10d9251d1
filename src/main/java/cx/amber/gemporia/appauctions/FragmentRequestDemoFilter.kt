/*
 * Runs the request-demo filter screen: it wires a list adapter and click handling to three
 * activity-scoped view models, builds a search request when the user applies the filter, and
 * leaves the screen on close. onViewCreated sets everything up in one pass: the back callback, the
 * font, the layout manager and adapter, the click listeners, and four LiveData observers whose
 * updates go to FilterResultHandler instances numbered 0 to 3. Both apply and close start a search
 * on AuctionsViewModel, and only close also hides the filter and navigates up.
 */
package cx.amber.gemporia.appauctions

import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import cx.amber.auctionslibdata.viewmodels.AuctionsViewModel
import channels.ChannelListViewModel
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import app.auctions.ui.BindingFactory
import app.auctions.ui.SwitchingObserver
import binding.DemoFilterBinding
import cx.amber.gemporia.core.extensions.viewLifecycleLazy
import app.session.SessionViewModel
import app.auctions.ui.DemoFilterBackCallback
import app.auctions.ui.FilterResultHandler
import app.auctions.ui.SearchFilterAdapter

class FragmentRequestDemoFilter : Fragment(uk.co.gemtv.appauctions.R.layout.fragment_requestdemofilter), View.OnClickListener{

    /**
     * Created on first access; the cast fails if the factory returns any other binding type.
     */
    val viewBinding by viewLifecycleLazy { BindingFactory(12, this).invoke() as DemoFilterBinding }
    var requestParams= JsonObject()
    /**
     * activityViewModels scopes these to the host activity, so their state outlives this fragment
     * and is shared with other fragments of that activity.
     */
    val filterViewModel : AuctionsViewModel by activityViewModels()
    val channelViewModel : ChannelListViewModel by activityViewModels()
    val userViewModel : SessionViewModel by activityViewModels()
    val productsAdapter = SearchFilterAdapter(this)
    private val backCallback = DemoFilterBackCallback(this)
    /**
     * Stays null until onViewCreated loads the font.
     */
    var typeface: Typeface? = null


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Register the back-press callback for this page
        activity?.let{ activity ->
            activity.onBackPressedDispatcher?.let {
                backEvent->
                backEvent.addCallback(
                    viewLifecycleOwner,
                    backCallback
                )
            }
        }

        typeface = ResourcesCompat.getFont(requireContext(), uk.co.gemtv.R.font.fontfamily_montserrat)
        viewBinding.recyclerView.layoutManager = FragmentMoreDealsRequestDemo.WrapContentLinearLayoutManager(
            requireContext()
        )
        viewBinding.recyclerView.adapter = productsAdapter

        viewBinding.filterFooter.setOnClickListener(this)
        viewBinding.filterHeader.setOnClickListener(this)
        viewBinding.applyButton.setOnClickListener (this)
        viewBinding.closeButton.setOnClickListener(this)
        // Each observer is bound to viewLifecycleOwner and stops with the view; each handler gets
        // its own index from 0 to 3.
        filterViewModel.requestDemoSearchJson.observe(viewLifecycleOwner, SwitchingObserver(11, FilterResultHandler(this, 0)))
        filterViewModel.productSearchResponse.observe(viewLifecycleOwner, SwitchingObserver(12, FilterResultHandler(this, 1)))
        filterViewModel.isRequestDemoSearching.observe(viewLifecycleOwner, SwitchingObserver(13, FilterResultHandler(this, 2)))
        channelViewModel.layout.observe(viewLifecycleOwner, SwitchingObserver(14, FilterResultHandler(this, 3)))

    }

    override fun onClick(v: View) {
        when{
            v == viewBinding.filterHeader || v == viewBinding.filterFooter -> {
                // Clicks on these views are consumed without any action
            }
            v == viewBinding.applyButton -> {
                val userId = userViewModel.userId
                // Always requests page 1. With no selected channel, requestChannelId and websiteId
                // fall back to 0. For example, channel 5 on website 2 with 20 per page gives page
                // 1, productsPerPage 20, requestChannelId 5 and websiteId 2.
                val params = hashMapOf(
                    "currencyId" to filterViewModel.currencyId,
                    "languageId" to filterViewModel.languageId,
                    "deliveryCountryId" to filterViewModel.deliveryCountryId,
                    "requestChannelId" to (filterViewModel.selectedChannel.value?.channelId ?: 0),
                    "websiteId" to (filterViewModel.selectedChannel.value?.websiteId ?: 0),
                    "page" to 1,
                    "productsPerPage" to filterViewModel.productsPerPage,
                    "customerId" to userId,
                    "imageSize" to 100
                )
                // The map's toString text is parsed into a JsonObject, and the parameters are
                // stored before performSearch is called.
                filterViewModel.setRequestDemoSearchJson(JsonParser.parseString(params.toString()) as JsonObject)
                filterViewModel.performSearch(true)
            }
            // Closing still runs a search, then clears the show-filter flag and pops this screen
            // off the navigation stack.
            v == viewBinding.closeButton -> {
                filterViewModel.performSearch(true)
                filterViewModel.setShowRequestDemoFilter(false)
                findNavController().navigateUp()
            }
        }
    }
}
