/*
 * Applies a value pushed to the demo filter fragment, picking a branch by kind: 0 stores request
 * parameters, 1 redraws the product list, 2 toggles the loading views, and any other kind sets the
 * footer by orientation.
 */
package app.auctions.ui

import android.view.View
import com.google.gson.JsonObject
import cx.amber.auctionslibdata.network.models.ApiResponseProductSearch
import cx.amber.gemporia.appauctions.FragmentRequestDemoFilter
import playerlayout.DisplayMode
import playerlayout.PlayerLayout

class FilterResultHandler(private val filter: FragmentRequestDemoFilter, private val kind: Int) :
    Function1<Any?, Any> {
    override fun invoke(p1: Any?): Any {
        when (kind) {
            1 -> {
                // A null result passes this nullable cast; rows 0 to itemCount are marked changed
                // so the adapter rebinds each one.
                val result = p1 as ApiResponseProductSearch?
                filter.productsAdapter.notifyItemRangeChanged(
                    0,
                    filter.productsAdapter.itemCount
                )
            }

            0 -> {
                // Non-null cast, so a null value throws here.
                val result = p1 as JsonObject
                filter.requestParams = result
            }

            2 -> {
                val result = p1 as Boolean
                // True means loading: the list stays laid out but hidden, and false collapses the
                // spinner.
                if (result) {
                    filter.viewBinding.progressBar.visibility = View.VISIBLE
                    filter.viewBinding.recyclerView.visibility = View.INVISIBLE
                    filter.viewBinding.filterHeader.visibility = View.VISIBLE
                } else {
                    filter.viewBinding.progressBar.visibility = View.GONE
                    filter.viewBinding.recyclerView.visibility = View.VISIBLE
                    filter.viewBinding.filterHeader.visibility = View.INVISIBLE
                }
            }

            else -> {
                val result = p1 as PlayerLayout?
                // Only shown while the player is in portrait
                filter.viewBinding.filterFooter.visibility = if (filter.channelViewModel.orientation()==DisplayMode.Portrait) View.VISIBLE else View.GONE
            }

        }


        // Every branch ends here and returns Unit.
        return Unit
    }
}
