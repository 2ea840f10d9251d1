package cx.amber.checkout.data.models.viewmodels

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import cx.amber.checkout.ALICE
import cx.amber.checkout.signIn
import cx.amber.checkout.data.models.ApiResponseCreateReservations
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.BasketApi
import stubs.StandInServer

/** The basket's data calls, through the basket view model, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class BasketViewModelTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var server: StandInServer

    @Before
    fun start() {
        server = StandInServer.start()
        signIn(app)
    }

    @After
    fun stop() {
        server.close()
    }

    private fun await(until: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!until() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue("condition not met in time", until())
    }

    private fun loaded(viewModel: BasketViewModel) {
        viewModel.getBasketItems(true)
        await { viewModel.isFetchingBasketItems.value == false }
    }

    @Test
    fun theBasketLoadsWithItsSoldOutRowsAtNoQuantity() {
        server.basket().putInBasket(ALICE, "GS1001", 2, 0)
        server.basket().putInBasket(ALICE, "GS1004", 1, 0)
        val viewModel = BasketViewModel(app)
        loaded(viewModel)

        val items = viewModel.basketItems.value!!
        assertEquals(listOf("GS1001", "GS1004"), items.map { it.productCode })
        assertEquals(listOf(5, 0), items.map { it.maxQty })
        assertEquals(11, viewModel.basketResponse.value!!.paymentGatewayId)
    }

    @Test
    fun aNewQuantityReachesTheServerAndTheBasketReloads() {
        server.basket().putInBasket(ALICE, "GS1001", 1, 0)
        val viewModel = BasketViewModel(app)
        loaded(viewModel)

        viewModel.updateBasketItemQty(viewModel.basketItems.value!!.single(), 3)
        await { viewModel.basketItems.value!!.single().qty == 3 }
        assertEquals(mapOf("GS1001" to 3), server.basket().basketOf(ALICE))
    }

    @Test
    fun aRowMovesToTheWishlistAndBack() {
        server.basket().putInBasket(ALICE, "GS2001", 1, 0)
        val viewModel = BasketViewModel(app)
        loaded(viewModel)
        val item = viewModel.basketItems.value!!.single()
        val wishListId = viewModel.basketResponse.value!!.wishListId

        viewModel.basketTransactionQueAdd("kTransToWishlist-${item.basketId}")
        viewModel.moveBasketItemToWishList(item, wishListId)
        await { viewModel.basketItems.value!!.isEmpty() }
        viewModel.fetchWishList(true)
        await { viewModel.wishListResponse.value?.basketItems?.size == 1 }

        viewModel.basketTransactionQueAdd("kTransToBasket-${item.basketId}")
        viewModel.moveWishListItemToBasket(viewModel.wishListResponse.value!!.basketItems.single(), wishListId)
        await { viewModel.basketItems.value!!.size == 1 && viewModel.wishListResponse.value!!.basketItems.isEmpty() }
        assertEquals(mapOf("GS2001" to 1), server.basket().basketOf(ALICE))
    }

    @Test
    fun aSubscriptionNeedsAnAcceptedDateOfBirthBeforeTheReservations() {
        server.basket().putInBasket(ALICE, "GS1003", 2, 3)
        val viewModel = BasketViewModel(app)
        loaded(viewModel)

        viewModel.startCheckoutProcessing(true)
        await { viewModel.shouldChallengeDob.value == true }
        viewModel.submitChallengedDob("2015-06-01")
        await { viewModel.challengeDobResult.value != null }
        assertEquals(BasketApi.UNDER_AGE, viewModel.challengeDobResult.value!!.errorCode)

        viewModel.submitChallengedDob("1990-06-01")
        await { viewModel.challengeDobResult.value!!.errorCode == 0 }
        val reservations = mutableListOf<ApiResponseCreateReservations>()
        viewModel.createReservationResponse.observeForever { it?.data?.let(reservations::addAll) }
        viewModel.startCheckoutProcessing(false)
        await { reservations.isNotEmpty() }
        assertEquals(listOf(2), reservations.map { it.reservationQuantity })
    }
}
