/*
 * Acts on FragmentMoreDealsRequestDemo for values passed to invoke, with caseId choosing the
 * handler. Case 0 ends the searching flag, 1 handles a new product list, 2 the requested-demo
 * list, and any other value a footer progress flag. Cases 1 and 2 share onProductsChanged, which
 * branches on caseId again.
 */
package app.auctions.ui

import androidx.core.view.isInvisible
import androidx.recyclerview.widget.RecyclerView
import cx.amber.auctionslibdata.network.models.AmberProduct
import cx.amber.gemporia.appauctions.FragmentMoreDealsRequestDemo
import timber.log.Timber
import app.auction.ui.AuctionItemState

class MoreDealsLambda(private val caseId: Int, private val fragment: FragmentMoreDealsRequestDemo) : (Any?) -> Any {
    private fun onProductsChanged(products: List<AmberProduct>) {
        when (caseId) {
            1 -> {
                fragment.viewBinding.recyclerView.isInvisible = products.isEmpty()
                val adapter = fragment.resultsAdapter
                // Carry the "requested" flag over to the matching products of the new list
                val previouslySelectedProducts = adapter.currentList.filter { it.hasCustomerRequested }
                // For example, take a current list of A (flagged) and B, and a new list of A2 and
                // C. A2 matches A's productCode and gets the flag, while C does not. The flags are
                // set on the incoming objects before copying, so the copies carry them.
                previouslySelectedProducts.forEach {
                    val selectedProduct = products.firstOrNull { newProduct -> it.productCode == newProduct.productCode }
                    selectedProduct?.hasCustomerRequested = true
                }
                val productsCopy = products.map { it.copy() }
                // AuctionUpdateTask gets the uncopied list and runs once the copies are committed.
                adapter.submitList(productsCopy.toMutableList(), AuctionUpdateTask(products, 1, fragment))
            }
            else -> {
                val adapter = fragment.resultsAdapter
                Timber.e("setting request demoe lsit ${products.size}")
                adapter.products = products as List<Int>
                // Every item is rebound with the HasRequestedDemo payload, and the list itself is
                // not replaced.
                adapter.notifyItemRangeChanged(0, adapter.itemCount, AuctionItemState.HasRequestedDemo)
            }
        }
    }

    override fun invoke(p1: Any?): Any {
        when (caseId) {
            0 -> fragment.auctionsViewModel.isRequestDemoSearching.value = false
            1 -> onProductsChanged(p1 as List<AmberProduct>)
            2 -> onProductsChanged(p1 as List<AmberProduct>)
            else -> {
                val showFooterProgress = p1 as Boolean
                val adapter = fragment.resultsAdapter
                if (showFooterProgress) {
                    adapter.showLoadingFooter = true
                    // The footer sits after the last item, so with 10 items it is inserted at
                    // position 10. The flag is set first so that the adapter's count already
                    // includes the footer.
                    adapter.notifyItemInserted(adapter.currentList.size)
                } else {
                    adapter.showLoadingFooter = false
                    adapter.notifyItemRemoved(adapter.currentList.size)
                    if (adapter.currentList.isNotEmpty()) {
                        // ALLOW lets the RecyclerView apply pending scroll state, so the restore
                        // waits until there are items.
                        adapter.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.ALLOW
                    }
                }
            }
        }

        return Unit
    }
}
