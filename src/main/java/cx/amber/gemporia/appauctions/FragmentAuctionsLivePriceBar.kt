package cx.amber.gemporia.appauctions

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import cx.amber.auctionslibdata.viewmodels.AuctionsViewModel
import cx.amber.gemporia.core.extensions.viewLifecycleLazy
import databinding.FragmentAuctionsLivePriceBarBinding
import uk.co.gemtv.appauctions.R

/**
 * Reads the same auction item, position and bid totals as the live screen through the shared
 * activity-scoped view model.
 */
class FragmentAuctionsLivePriceBar : Fragment(R.layout.fragment_auctions_live_price_bar) {
    private val auctionViewModel: AuctionsViewModel by activityViewModels()
    private val viewBinding by viewLifecycleLazy {
        FragmentAuctionsLivePriceBarBinding.bind(
            it
        )
    }

    /**
     * Observers follow the view lifecycle and stop when the view is destroyed.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        auctionViewModel.auctionItemDataLive.observe(viewLifecycleOwner, {})
        auctionViewModel.auctionItemOBJPositionLive.observe(viewLifecycleOwner, {})
        auctionViewModel.auctionTotalBidsLive.observe(viewLifecycleOwner, {})

    }
}
