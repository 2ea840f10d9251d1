/*
 * Routes auction item clicks and binds the auction view model's LiveData to BasketResultLambda
 * instances, each with its own caseId. A click reaches handleAuctionClick directly or through
 * pendingClick. While signed out the click stays in pendingClick, and the auth result observer
 * replays it once logged in. Each resume clears the view model cache at once and then three more
 * times through PollingCoroutine.
 */
package app.auctions.ui

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.coroutineScope
import app.auth.ui.BaseLoginActivity
import cx.amber.gemporia.appauctions.ActivityAuthenticatedUrl
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.MenuProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.auctions.ui.AuctionUpdateTask
import app.auctions.event.AuctionAnimationEvent
import viewmodel.AuctionViewModel

@Suppress("UNUSED_PARAMETER")
abstract class AuctionBaseActivity : BaseLoginActivity() {

    private val viewModel: AuctionViewModel by viewModels()
    val auctionViewModel
        get() = viewModel

    companion object {
        internal const val INITIAL_TAB = 0
    }

    private val menuProvider: MenuProvider by lazy { BindingFactory(0, this).invoke() as MenuProvider }

    /**
     * Signed in, clickType 1 adds to the basket and clears pendingClick. Type 2 opens
     * ActivityAuthenticatedUrl with product, auction, URL and origin extras. Type 3 opens it with
     * URL and origin only, and is skipped when the URL is empty. Any other type does nothing.
     * Signed out, only checkPlayServices runs.
     */
    fun handleAuctionClick(item: AuctionAnimationEvent) {
        if (sessionViewModel.isLoggedIn) {
            val clickType = item.clickType
            val origin = item.origin
            if (clickType == 1) {
                auctionViewModel.addToBasket(item.auctionId, item.productDetailId, "", "", origin, item.quantity)
                auctionViewModel.pendingClick.value = null
            } else if (clickType == 2) {
                Intent(this, ActivityAuthenticatedUrl::class.java).also {
                    it.putExtra("uk.co.gemtv.activities.ActivityAuthenticatedUrl.bkProductDetailId", item.productDetailId)
                    it.putExtra("uk.co.gemtv.activities.ActivityAuthenticatedUrl.bkAuctionId", item.auctionId)
                    it.putExtra("uk.co.gemtv.activities.ActivityAuthenticatedUrl.bkUrl", item.url)
                    it.putExtra("uk.co.gemtv.activities.ActivityAuthenticatedUrl.bkClickOrigin", origin)
                    startActivity(it)
                }
            } else if (clickType == 3 && item.url.isNotEmpty()) {
                Intent(this, ActivityAuthenticatedUrl::class.java).also {
                    it.putExtra("uk.co.gemtv.activities.ActivityAuthenticatedUrl.bkUrl", item.url)
                    it.putExtra("uk.co.gemtv.activities.ActivityAuthenticatedUrl.bkClickOrigin", origin)
                    startActivity(it)
                }
            }
        } else {
            checkPlayServices()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addMenuProvider(menuProvider, this)
        // Auth results go to caseId 0. The four view model observers below get caseIds 1 to 4 in
        // the order they are registered.
        authViewModel.result.observe(this, SwitchingObserver(20, BasketResultLambda(0, this)))
        auctionViewModel.pendingClick.observe(this, SwitchingObserver(21, BasketResultLambda(1, this)))
        auctionViewModel.addToBasketResult.observe(this, SwitchingObserver(22, BasketResultLambda(2, this)))
        auctionViewModel.basketCount.observe(this, SwitchingObserver(23, BasketResultLambda(3, this)))
        auctionViewModel.variationSelection.observe(this, SwitchingObserver(24, BasketResultLambda(4, this)))
    }

    override fun onResume() {
        super.onResume()
        auctionViewModel.clearCache()
        // Each resume starts its own loop. lifecycle.coroutineScope is cancelled only on destroy,
        // so loops from resumes less than about 2.7 s apart run side by side.
        lifecycle.coroutineScope.launch(Dispatchers.IO) {
            PollingCoroutine(this@AuctionBaseActivity).invokeSuspend(this)
        }
    }

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the activity reaches STARTED.
     */
    val loginLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ResultCallback(2, this))

    /**
     * Holds the open variation dialog so that a later variation selection can dismiss it first.
     */
    var dialog: SelectVariationDialog? = null
}
