/*
 * Shows the live auction price bar by passing each of three AuctionsViewModel values to a
 * PriceBarBinder for this fragment: the current auction data, the everybody-pays price text and
 * its visibility flag.
 */
package cx.amber.gemporia.appauctions

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import cx.amber.auctionslibdata.viewmodels.AuctionsViewModel
import cx.amber.gemporia.core.extensions.viewLifecycleLazy
import app.auctions.ui.BindingFactory
import app.auctions.ui.PriceBarBinder
import app.auctions.ui.SwitchingObserver
import binding2.LivePriceBinding
import uk.co.gemtv.appauctions.R

class FragmentAuctionsLivePriceBar : Fragment(R.layout.fragment_auctions_live_price_bar) {
    private val auctionViewModel: AuctionsViewModel by activityViewModels()
    val viewBinding by viewLifecycleLazy {
        BindingFactory(3, this).invoke() as LivePriceBinding
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Observers follow viewLifecycleOwner, so they are removed with the view and added again
        // for each new one.
        auctionViewModel.currentAuctionData.observe(viewLifecycleOwner, SwitchingObserver(6, PriceBarBinder(this, 0)))
        auctionViewModel.everybodyPaysPriceString.observe(viewLifecycleOwner, SwitchingObserver(7, PriceBarBinder(this, 1)))
        auctionViewModel.isEveryonePaysShowing.observe(viewLifecycleOwner, SwitchingObserver(8, PriceBarBinder(this, 2)))

    }
}
